/*
 * Applies a power curve after clamping negative inputs to 0. Mode 0 raises the value to 1/gamma,
 * and any other mode raises it to gamma. For example, with gamma 2.2 an input of 0.25 becomes
 * about 0.533 in mode 0 and about 0.0474 otherwise.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaCurve implements DoubleFunction {
    public final int mode;
    public final double gamma;

    public GammaCurve(double gamma, int mode) {
        this.mode = mode;
        this.gamma = gamma;
    }

    @Override
    public final double a(double d) {
        switch (mode) {
            case 0:
                // Clamping keeps Math.pow from returning NaN for negative inputs with a
                // non-integer exponent.
                double clamped = d < 0.0d ? 0.0d : d;
                return Math.pow(clamped, 1.0d / this.gamma);
            default:
                double clampedValue = d < 0.0d ? 0.0d : d;
                return Math.pow(clampedValue, this.gamma);
        }
    }
}
