/*
 * A DoubleFunction in which type selects one of eight curves over the same TransferParameters.
 * Types 0, 1, 4 and 5 delegate to ColorSpaces helpers. Types 2 and 3 compute piecewise
 * power-and-linear curves inline. Type 6 and the default branch, which covers 7 and every higher
 * value, compute their inverses. Each inverse tests its input against threshold × linearSlope, the
 * linear segment's output at the threshold.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {

    public final int type;
    public final TransferParameters parameters;

    public TransferFunction(TransferParameters transferParameters, int i) {
        this.type = i;
        this.parameters = transferParameters;
    }

    @Override
    public final double a(double d) {
        TransferParameters transferParameters = this.parameters;
        switch (this.type) {
            case 0:
                return ColorSpaces.a(transferParameters, d);
            case 1:
                return ColorSpaces.c(transferParameters, d);
            case 2: {
                // Power curve above the threshold, linear segment below it
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double linearSlope = transferParameters.d;
                double threshold = transferParameters.e;
                double exponent = transferParameters.a;
                // Example with exponent 2, scale 1, offset 0, linearSlope 0.5 and threshold 0.1:
                // input 0.5 gives (1 × 0.5 + 0)^2 = 0.25, and input 0.05 gives 0.5 × 0.05 = 0.025.
                return d >= threshold ? Math.pow((scale * d) + offset, exponent) : linearSlope * d;
            }
            case 3: {
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double linearSlope = transferParameters.d;
                double threshold = transferParameters.e;
                double powerOffset = transferParameters.f;
                double linearOffset = transferParameters.g;
                double exponent = transferParameters.a;
                // Adds powerOffset to the power branch and linearOffset to the linear one. With
                // both set to 0 the result equals type 2.
                return d >= threshold ? Math.pow((scale * d) + offset, exponent) + powerOffset : (d * linearSlope) + linearOffset;
            }
            case 4:
                return ColorSpaces.b(transferParameters, d);
            case 5:
                return ColorSpaces.d(transferParameters, d);
            case 6: {
                // Inverse of case 2
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double linearSlope = transferParameters.d;
                double threshold = transferParameters.e;
                double exponent = transferParameters.a;
                // Continuing the type 2 example: input 0.25 is at least 0.1 × 0.5 = 0.05, so it
                // returns (√0.25 − 0) / 1 = 0.5. Input 0.025 is below that, giving 0.025 / 0.5 =
                // 0.05. Both round-trip. A linearSlope of 0 makes the linear branch divide by
                // zero, giving infinity or NaN.
                return d >= threshold * linearSlope ? (Math.pow(d, 1.0d / exponent) - offset) / scale : d / linearSlope;
            }
            default: {
                // Inverse of case 3
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double linearSlope = transferParameters.d;
                double threshold = transferParameters.e;
                double powerOffset = transferParameters.f;
                double linearOffset = transferParameters.g;
                double exponent = transferParameters.a;
                // Subtracts powerOffset before the root and linearOffset before dividing, which
                // reverses the two additions of type 3.
                return d >= threshold * linearSlope ? (Math.pow(d - powerOffset, 1.0d / exponent) - offset) / scale : (d - linearOffset) / linearSlope;
            }
        }
    }
}
