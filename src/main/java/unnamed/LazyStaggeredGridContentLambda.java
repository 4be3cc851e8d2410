/*
 * Re-invokes LazyStaggeredGridKt.a with the values captured at construction: grid state, slots
 * provider, modifier, padding, fling behavior, scroll switch, overscroll effect, two spacings and
 * item content. Each call takes a Composer, rebuilds both masks with updateChangedFlags and
 * forwards every captured value in constructor order, so one instance can redraw the same grid
 * repeatedly.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.staggeredgrid.LazyGridStaggeredGridSlotsProvider;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyStaggeredGridContentLambda implements Function2 {
    public final LazyStaggeredGridState gridState;
    public final LazyGridStaggeredGridSlotsProvider slotsProvider;
    public final Modifier modifier;
    public final PaddingValuesImpl contentPadding;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final float verticalSpacing;
    public final float horizontalSpacing;
    public final Function1 content;
    public final int changedBits;
    public final int defaultBits;

    /**
     * verticalSpacing and horizontalSpacing are forwarded in that order, so their positions here
     * must stay aligned with the call in invoke.
     */
    public LazyStaggeredGridContentLambda(LazyStaggeredGridState lazyStaggeredGridState, LazyGridStaggeredGridSlotsProvider lazyGridStaggeredGridSlotsProvider, Modifier modifier, PaddingValuesImpl paddingValuesImpl, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, float verticalSpacing, float horizontalSpacing, Function1 function1, int changedBits, int defaultBits) {
        Orientation orientation = Orientation.Vertical;
        this.gridState = lazyStaggeredGridState;
        this.slotsProvider = lazyGridStaggeredGridSlotsProvider;
        this.modifier = modifier;
        this.contentPadding = paddingValuesImpl;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.content = function1;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Orientation orientation = Orientation.Vertical;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is OR-ed into the changed mask, so a stored 4 is passed as updateChangedFlags(5).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int i = this.defaultBits;
        // Unlike the changed mask, defaultBits goes through updateChangedFlags without the extra
        // bit, so a stored 0 is passed as updateChangedFlags(0).
        LazyStaggeredGridKt.a(this.gridState, this.slotsProvider, this.modifier, this.contentPadding, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.verticalSpacing, this.horizontalSpacing, this.content, composer, changed, RecomposeScopeImplKt.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
