/*
 * Graphics-layer block for a pull-to-refresh indicator, run with a GraphicsLayerScope. It calls N
 * with an offset from the pull progress and layer height, and T0 with a value from indicatorHeight
 * or zero depending on visibility. It then calls D1 with the captured shape and x0 with true.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PullToRefreshGraphicsBlock implements Function1 {
    public final PullToRefreshState state;
    public final boolean keepVisible;
    public final float indicatorOffset;
    public final float indicatorHeight;
    public final Shape shape;

    public PullToRefreshGraphicsBlock(PullToRefreshState pullToRefreshState, boolean keepVisible, float indicatorOffset, float indicatorHeight, Shape shape) {
        this.state = pullToRefreshState;
        this.keepVisible = keepVisible;
        this.indicatorOffset = indicatorOffset;
        this.indicatorHeight = indicatorHeight;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) scopeArg;
        PullToRefreshDefaults pullToRefreshDefaults = PullToRefreshDefaults.a;
        PullToRefreshState pullToRefreshState = this.state;
        boolean keepVisible = this.keepVisible;
        float progress = pullToRefreshState.a();
        // visible is true when progress is above zero or keepVisible is set. A progress of 0, a
        // negative one, or NaN with keepVisible false makes T0 receive 0.
        boolean visible = ((progress > 0.0f ? 1 : (progress == 0.0f ? 0 : -1)) > 0) || keepVisible;
        // The low 32 bits of the packed size hold the layer height
        graphicsLayerScope.N((pullToRefreshState.a() * graphicsLayerScope.z0(this.indicatorOffset)) - Float.intBitsToFloat((int) (graphicsLayerScope.d() & 0xffffffffL)));
        graphicsLayerScope.T0(visible ? graphicsLayerScope.L1(this.indicatorHeight) : 0.0f);
        graphicsLayerScope.D1(this.shape);
        graphicsLayerScope.x0(true);
        return Unit.INSTANCE;
    }
}
