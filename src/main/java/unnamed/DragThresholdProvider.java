/*
 * Supplies a value computed from a Density when invoked: mode 0 passes a fixed 125f through
 * density.L1, mode 1 passes the float given to its constructor.
 */
package unnamed;

import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

public final class DragThresholdProvider implements Function0 {
    public final int mode;
    public final Density density;
    private float f;

    public DragThresholdProvider(Density density) {
        this.mode = 0;
        this.density = density;
    }

    public DragThresholdProvider(float f, Density density) {
        this.mode = 1;
        this.f = f;
        this.density = density;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ComposeLambdaDispatcher2 composeLambdaDispatcher2 = AnchoredDraggableKt.a;
                return this.density.L1(125.0f);
            case 1:
                return this.density.L1(this.f);
            default:
                // Unreachable for instances built by the constructors, which set mode only to 0 or
                // 1; throw null raises NullPointerException.
                throw null;
        }
    }
}
