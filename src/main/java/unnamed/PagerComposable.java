/*
 * Captures the full argument list of a pager call, with two change-flag words, and replays the
 * call each time a composer is supplied. The arguments are the modifier, pager state, content
 * padding, fling behavior, scroll switch, overscroll effect, page size, nested scroll connection,
 * vertical alignment, snap position and page content. Invocation hands every stored value to
 * LazyLayoutPagerKt.a in constructor order. The flags received at invoke time are ignored in
 * favour of the stored ones.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerComposable implements Function2 {
    public final Modifier modifier;
    public final PagerState state;
    public final PaddingValues contentPadding;
    public final TargetedFlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final PageSize pageSize;
    public final NestedScrollConnection nestedScroll;
    public final BiasAlignment.Vertical alignment;
    public final SnapPosition snapPosition;
    public final ComposableLambdaImpl content;
    /**
     * First flag word. invoke sets its lowest bit before passing it through updateChangedFlags, so
     * 4 becomes 5.
     */
    public final int changed;
    /**
     * Second flag word, passed through updateChangedFlags as stored, without the bit set on the
     * first word.
     */
    public final int changed1;

    public PagerComposable(Modifier modifier, PagerState state, PaddingValues contentPadding, TargetedFlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, PageSize pageSize, NestedScrollConnection nestedScroll, BiasAlignment.Vertical alignment, SnapPosition snapPosition, ComposableLambdaImpl content, int changed, int changed1) {
        Orientation orientation = Orientation.Vertical;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.pageSize = pageSize;
        this.nestedScroll = nestedScroll;
        this.alignment = alignment;
        this.snapPosition = snapPosition;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Orientation orientation = Orientation.Vertical;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // changedObject must be a Number even though its value is unused; anything else throws
        // ClassCastException on the cast.
        LazyLayoutPagerKt.a(this.modifier, this.state, this.contentPadding, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.pageSize, this.nestedScroll, this.alignment, this.snapPosition, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
