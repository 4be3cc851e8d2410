/*
 * Function1 given a Placeable, which may be null. It passes the results of the measure policy's g
 * and j for that Placeable through IntIntPair.a, wraps the resulting long in an IntIntPair, and
 * returns Unit. Both variant branches are identical.
 */
package unnamed;

import androidx.collection.IntIntPair;
import androidx.compose.foundation.layout.FlowLayoutOverflowState;
import androidx.compose.foundation.layout.FlowLineMeasurePolicy;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlowLayoutOverflowMeasure implements Function1 {
    public final int variant;
    public final FlowLineMeasurePolicy measurePolicy;
    public final FlowLayoutOverflowState overflowState;

    /**
     * Arguments come in as overflow state, measure policy, then variant.
     */
    public FlowLayoutOverflowMeasure(FlowLayoutOverflowState flowLayoutOverflowState, FlowLineMeasurePolicy flowLineMeasurePolicy, int i) {
        this.variant = i;
        this.overflowState = flowLayoutOverflowState;
        this.measurePolicy = flowLineMeasurePolicy;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long packed;
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        FlowLineMeasurePolicy flowLineMeasurePolicy = this.measurePolicy;
        FlowLayoutOverflowState flowLayoutOverflowState = this.overflowState;
        Placeable placeable = (Placeable) obj;
        switch (i) {
            case 0:
                // A null placeable takes the zero path, IntIntPair.a(0, 0), instead of calling g
                // and j.
                if (placeable != null) {
                    packed = IntIntPair.a(flowLineMeasurePolicy.g(placeable), flowLineMeasurePolicy.j(placeable));
                } else {
                    packed = IntIntPair.a(0, 0);
                }
                IntIntPair intIntPair = new IntIntPair(packed);
                // getClass is called on overflowState, so a null state throws NullPointerException
                // at this point.
                flowLayoutOverflowState.getClass();
                return unit;
            default:
                if (placeable != null) {
                    packed = IntIntPair.a(flowLineMeasurePolicy.g(placeable), flowLineMeasurePolicy.j(placeable));
                } else {
                    packed = IntIntPair.a(0, 0);
                }
                IntIntPair intIntPair2 = new IntIntPair(packed);
                flowLayoutOverflowState.getClass();
                return unit;
        }
    }
}
