/*
 * Keeps every argument of one PullToRefreshDefaults indicator call, including the caller's
 * original changed flags, so Compose can replay the call with a new Composer. On invoke, the
 * stored flags get bit 0 set and pass through updateChangedFlags. They are then handed, with the
 * captured state, refreshing flag, modifier, sizes, shape, color and content, to b on the stored
 * defaults. The Integer in p2 is unboxed but does not reach the call.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the pull-to-refresh indicator with its captured arguments.
 */
public final class PullToRefreshComposable implements Function2 {
    public final PullToRefreshDefaults defaults;
    public final PullToRefreshState state;
    public final boolean isRefreshing;
    public final Modifier modifier;
    public final float threshold;
    public final Shape shape;
    public final long containerColor;
    public final float indicatorOffset;
    public final ComposableLambdaImpl content;
    /**
     * These are the caller's changed flags at capture time, not the ones passed to invoke.
     */
    public final int $changed;

    public PullToRefreshComposable(PullToRefreshDefaults defaults,
                            PullToRefreshState state, boolean isRefreshing, Modifier modifier,
                            float threshold, Shape shape,
                            long containerColor, float indicatorOffset,
                            ComposableLambdaImpl content, int $changed) {
        this.defaults = defaults;
        this.state = state;
        this.isRefreshing = isRefreshing;
        this.modifier = modifier;
        this.threshold = threshold;
        this.shape = shape;
        this.containerColor = containerColor;
        this.indicatorOffset = indicatorOffset;
        this.content = content;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Bit 0 is forced on, so 0b100 becomes 0b101 and 0b101 is unchanged.
        int i = $changed | 1;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        PullToRefreshDefaults defaults = PullToRefreshDefaults.INSTANCE;
        int cIntValue = RecomposeScopeImplKt.updateChangedFlags(i);
        // The argument order must match the constructor's storage order. For example, threshold
        // and indicatorOffset are both floats, and swapping them would still compile.
        this.defaults.b(this.state, this.isRefreshing, this.modifier, this.threshold, this.shape, this.containerColor, this.indicatorOffset, this.content, composer, cIntValue);
        return Unit.INSTANCE;
    }
}
