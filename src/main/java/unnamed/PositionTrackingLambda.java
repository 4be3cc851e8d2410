/*
 * Layout callbacks that write a vertical position taken from LayoutCoordinates into a shared
 * MutableFloatState, with the id choosing whether the layout's height is added.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PositionTrackingLambda implements Function1 {
    public final int id;
    public final MutableFloatState state;

    public PositionTrackingLambda(MutableFloatState mutableFloatState, int id) {
        this.id = id;
        this.state = mutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        MutableFloatState mutableFloatState = this.state;
        LayoutCoordinates layoutCoordinates = (LayoutCoordinates) input;
        switch (id) {
            case 0:
                // getClass only forces a NullPointerException when the coordinates are null.
                layoutCoordinates.getClass();
                // top offset plus the height of the layout
                mutableFloatState.p(Float.intBitsToFloat((int) (layoutCoordinates.u(0L) & 4294967295L)) + ((int) (4294967295L & layoutCoordinates.a())));
                return unit;
            default:
                layoutCoordinates.getClass();
                // Stores only the float held in the low 32 bits of u(0L). If those bits read
                // 120.0, the state becomes 120.0, whereas case 0 with a low half of 40 from a()
                // would store 160.0.
                mutableFloatState.p(Float.intBitsToFloat((int) (4294967295L & layoutCoordinates.u(0L))));
                return unit;
        }
    }
}
