/*
 * Placement block that places the stored placeable at the origin and attaches a layer block built
 * from the pull-to-refresh state, the refreshing flag, threshold, elevation and shape. A new
 * PullToRefreshIndicatorLayer is made on each placement pass, so it always captures the values
 * this instance was built with; those values are fixed per instance, and a change needs a new
 * placer.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PullToRefreshIndicatorPlacer implements Function1 {
    public final Placeable placeable;
    public final PullToRefreshState state;
    public final boolean isRefreshing;
    public final float threshold;
    public final float elevation;
    public final Shape shape;

    public PullToRefreshIndicatorPlacer(Placeable placeable, PullToRefreshState pullToRefreshState, boolean isRefreshing, float threshold, float elevation, Shape shape) {
        this.placeable = placeable;
        this.state = pullToRefreshState;
        this.isRefreshing = isRefreshing;
        this.threshold = threshold;
        this.elevation = elevation;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object arg) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
        PullToRefreshDefaults defaults = PullToRefreshDefaults.a;
        PullToRefreshIndicatorLayer layerBlock = new PullToRefreshIndicatorLayer(this.state, this.isRefreshing, this.threshold, this.elevation, this.shape);
        // The placeable goes at coordinates 0, 0, with the layer block passed to q.
        Placeable.PlacementScope.q(placementScope, this.placeable, 0, 0, layerBlock, 4);
        return Unit.INSTANCE;
    }
}
