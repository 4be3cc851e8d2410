/*
 * Adapts an Rgb color space to a DoubleFunction by combining one of its stored functions with
 * RangesKt.a bounded by the space's e and f fields. Mode 0 applies k first and then bounds the
 * result; any other mode bounds the input first and then applies n.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbTransferFunction implements DoubleFunction {
    public final int mode;
    public final Rgb rgb;

    public RgbTransferFunction(Rgb rgb, int i) {
        this.mode = i;
        this.rgb = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double a(double d) {
        switch (this.mode) {
            case 0:
                return RangesKt.a(this.rgb.k.a(d), this.rgb.e, this.rgb.f);
            default:
                Rgb rgb = this.rgb;
                return rgb.n.a(RangesKt.a(d, rgb.e, rgb.f));
        }
    }
}
