/*
 * Restart lambda that calls LazyListKt.a again with every argument captured from an earlier
 * composition, so Compose can recompose that lazy list call on its own. The changed value Compose
 * passes in is unboxed and then ignored; the stored changed word gets its force bit set, both
 * changed words go through updateChangedFlags, and defaults is passed unchanged. All fields are
 * set once in the constructor and read only in invoke, so each instance replays exactly one call.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListComposable implements Function2 {
    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues contentPadding;
    public final boolean reverseLayout;
    public final boolean isVertical;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Alignment.Horizontal horizontalAlignment;
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Vertical verticalAlignment;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Function1 content;
    /**
     * First changed-flags word from the original call; the force bit is added on replay.
     */
    public final int changed;
    /**
     * Second changed-flags word, forwarded without the force bit.
     */
    public final int changed1;
    /**
     * Bitmask passed as is, so the replay uses defaults for the same parameters as the original
     * call.
     */
    public final int defaults;

    public LazyListComposable(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean reverseLayout, boolean isVertical, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Alignment.Horizontal horizontal, Arrangement.Vertical vertical, Alignment.Vertical verticalAlignment, Arrangement.Horizontal horizontalArrangement, Function1 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.state = lazyListState;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.isVertical = isVertical;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.horizontalAlignment = horizontal;
        this.verticalArrangement = vertical;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // Setting bit 0 forces the replayed call to run its body instead of skipping it; e.g. a
        // stored value of 6 becomes 7.
        int changedFlags = this.changed | 1;
        LazyListState lazyListState = this.state;
        // Only the first word carries the force bit, so this one is not ORed.
        int changedFlags1 = this.changed1;
        // Arguments are positional and must stay in the order of the target's parameter list;
        // swapping the two alignment or arrangement slots would still compile only where their
        // types happen to match.
        LazyListKt.a(this.modifier, lazyListState, this.contentPadding, this.reverseLayout, this.isVertical, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.horizontalAlignment, this.verticalArrangement, this.verticalAlignment, this.horizontalArrangement, this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), this.defaults);
        return Unit.INSTANCE;
    }
}
