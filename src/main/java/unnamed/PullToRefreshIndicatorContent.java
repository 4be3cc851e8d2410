/*
 * A restartable Compose body that draws a pull-to-refresh indicator by calling the captured
 * PullToRefreshDefaults.a again. Only the Composer comes from the caller on each call. The state,
 * refresh flag, modifier, colors, threshold and default flags are all fixed when the lambda is
 * built.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PullToRefreshIndicatorContent implements Function2 {
    public final PullToRefreshDefaults defaults;
    public final PullToRefreshState state;
    public final boolean isRefreshing;
    public final Modifier modifier;
    public final long containerColor;
    public final long color;
    public final float threshold;
    public final int changed;
    public final int defaultFlags;

    public PullToRefreshIndicatorContent(PullToRefreshDefaults pullToRefreshDefaults, PullToRefreshState pullToRefreshState, boolean z, Modifier modifier, long j, long j2, float f, int i, int i2) {
        this.defaults = pullToRefreshDefaults;
        this.state = pullToRefreshState;
        this.isRefreshing = z;
        this.modifier = modifier;
        this.containerColor = j;
        this.color = j2;
        this.threshold = f;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        PullToRefreshDefaults instance = PullToRefreshDefaults.a;
        // OR-ing 1 sets the lowest bit before updateChangedFlags rewrites the mask, so a captured
        // 6 becomes 7 first.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaultFlags;
        this.defaults.a(this.state, this.isRefreshing, this.modifier, this.containerColor, this.color, this.threshold, composer, updated, i);
        return Unit.INSTANCE;
    }
}
