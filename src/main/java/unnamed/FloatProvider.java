/*
 * Returns the stored float, boxed as a Float, on every call; the SwitchKt read does not affect
 * that result.
 */
package unnamed;

import androidx.compose.material.SwitchKt;

import kotlin.jvm.functions.Function0;

public final class FloatProvider implements Function0 {
    public final float value;

    public FloatProvider(float value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Static read that keeps SwitchKt initialized
        float switchValue = SwitchKt.a;
        return this.value;
    }
}
