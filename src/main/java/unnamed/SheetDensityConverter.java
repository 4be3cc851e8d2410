/*
 * Returns the stored float passed through the density's L1, boxed as a Float, on each invoke. Both
 * branches compute the same thing, so the variant does not change the output.
 */
package unnamed;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

public final class SheetDensityConverter implements Function0 {
    public final int variant;
    public final Density density;
    public final float value;

    public SheetDensityConverter(Density density, float f, int i) {
        this.variant = i;
        this.density = density;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                TweenSpec tweenSpec = SheetDefaultsKt.a;
                return Float.valueOf(this.density.L1(this.value));
            default:
                TweenSpec tweenSpec2 = SheetDefaultsKt.a;
                return Float.valueOf(this.density.L1(this.value));
        }
    }
}
