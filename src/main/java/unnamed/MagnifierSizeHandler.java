/*
 * Turns DpSize values into IntSize values written to a shared MutableState, and builds the
 * handlers that do so. Modes 0 and 2 wrap the incoming Function0 in an ActionLambda. They pass it
 * to Magnifier_androidKt.a together with a new handler in mode 1 or 3 that shares this density and
 * state. Modes 1 and 3 convert the two halves of a DpSize with density.z0 and store them packed
 * into one long.
 */
package unnamed;

import androidx.compose.foundation.Magnifier_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagnifierSizeHandler implements Function1 {
    public final int mode;
    public final Density density;
    public final MutableState sizeState;

    public MagnifierSizeHandler(Density density, MutableState mutableState, int i) {
        this.mode = i;
        this.density = density;
        this.sizeState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.sizeState;
        Density density = this.density;
        switch (i) {
            case 0:
                ActionLambda actionLambda = new ActionLambda(6, (Function0) obj);
                // The child handler shares density and sizeState, so each size it receives lands
                // in the same state this handler was built with.
                MagnifierSizeHandler magnifierSizeHandler = new MagnifierSizeHandler(density, mutableState, 1);
                SemanticsPropertyKey semanticsPropertyKey = Magnifier_androidKt.a;
                return Magnifier_androidKt.a(actionLambda, magnifierSizeHandler);
            case 1:
                long dpSize = ((DpSize) obj).a;
                // Pack the pixel width into the high and the height into the low 32 bits.
                int width = density.z0(DpSize.d(dpSize));
                // The mask stops a negative low value from sign-extending over the high half.
                // Example: if z0 yields 100 for DpSize.d and 50 for DpSize.c, packed is 100 << 32
                // | 50 = 429496729650.
                long packed = density.z0(DpSize.c(dpSize)) & 0xffffffffL | (long) width << 32;
                mutableState.setValue(new IntSize(packed));
                return unit;
            case 2:
                ActionLambda actionLambda2 = new ActionLambda(11, (Function0) obj);
                MagnifierSizeHandler magnifierSizeHandler2 = new MagnifierSizeHandler(density, mutableState, 3);
                SemanticsPropertyKey semanticsPropertyKey2 = Magnifier_androidKt.a;
                return Magnifier_androidKt.a(actionLambda2, magnifierSizeHandler2);
            default:
                long dpSize2 = ((DpSize) obj).a;
                int width2 = density.z0(DpSize.d(dpSize2));
                long packed2 = density.z0(DpSize.c(dpSize2)) & 0xffffffffL | (long) width2 << 32;
                mutableState.setValue(new IntSize(packed2));
                return unit;
        }
    }
}
