/*
 * Supplies a value computed from the current FloatProducer reading each time invoke runs. Variant
 * 1 gives a Float, and every other variant gives a Dp.
 */
package unnamed;

import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.util.MathHelpersKt;

import kotlin.jvm.functions.Function0;

public final class AnimatedDpSupplier implements Function0 {
    public final FloatProducer $animationValue;
    public final int variant;

    public AnimatedDpSupplier(FloatProducer floatProducer, int i) {
        this.variant = i;
        this.$animationValue = floatProducer;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Interpolates from 24 down to 16 as the reading goes from 0 to 1, so a reading of
                // 0.5 yields Dp(20).
                float f = MathHelpersKt.lerp(24.0f, 16.0f, this.$animationValue.invoke());
                return new Dp(f);
            case 1:
                // Snaps instead of interpolating: the result is 1.0 once the reading reaches 1,
                // and 0.3 for anything below that.
                return Float.valueOf(this.$animationValue.invoke() >= 1.0f ? 1.0f : 0.3f);
            default:
                float f2 = MathHelpersKt.lerp(24.0f, 16.0f, this.$animationValue.invoke());
                return new Dp(f2);
        }
    }
}
