/*
 * Measure lambda for the pull-to-refresh indicator layout. It turns the single child into a
 * placeable through measurable.C with constraints.a, and reports the layout through
 * MeasureScope.I1 from the placeable's a and b. Positioning is left to a
 * PullToRefreshIndicatorPlacer that captures the placeable, refresh state, refreshing flag, both
 * offsets and the shape.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

// Measures the pull-refresh indicator.
public final class PullToRefreshMeasurePolicy implements Function3 {
    public final PullToRefreshState state;
    public final boolean isRefreshing;
    /**
     * Both offset bounds go unchanged to the placer, and this class never compares or clamps them.
     */
    public final float minOffset;
    public final float maxOffset;
    public final Shape shape;

    public PullToRefreshMeasurePolicy(PullToRefreshState state, boolean isRefreshing, float minOffset, float maxOffset, Shape shape) {
        this.state = state;
        this.isRefreshing = isRefreshing;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
        MeasureScope measureScope = (MeasureScope) scopeArg;
        Measurable measurable = (Measurable) measurableArg;
        Constraints constraints = (Constraints) constraintsArg;
        PullToRefreshDefaults pullToRefreshDefaults = PullToRefreshDefaults.INSTANCE;
        Placeable placeable = measurable.C(constraints.a);
        // The placer runs when the layout is placed, after this result is returned, and works on
        // the placeable built just above.
        return MeasureScope.I1(measureScope, placeable.a, placeable.b, new PullToRefreshIndicatorPlacer(placeable, this.state, this.isRefreshing, this.minOffset, this.maxOffset, this.shape));
    }
}
