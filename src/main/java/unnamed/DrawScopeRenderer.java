/*
 * Draws one horizontal line across the full width of a DrawScope; mode sets the line's height and
 * the drawing call used. Mode 0 draws near the top with a stroke of L1(sizeDp), and mode 1 draws
 * near the bottom with a stroke of sizeDp. Mode 2 draws at the vertical center through DrawScope.S
 * with a SolidColor brush. The size from d() is unpacked with the width in the high 32 bits and
 * the height in the low 32 bits.
 */
package unnamed;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.daltedex.stepup.activities.SettingsComposeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawScopeRenderer implements Function1 {
    public final float sizeDp;
    public final long color;
    public final int mode;

    /**
     * Takes size, mode and color in that order; the two-argument constructor sets mode to 2.
     */
    public DrawScopeRenderer(float f, int n, long l) {
        this.mode = n;
        this.sizeDp = f;
        this.color = l;
    }

    public DrawScopeRenderer(float f, long l) {
        this.mode = 2;
        this.color = l;
        this.sizeDp = f;
    }

    // Offsets are packed as two float bit patterns: x in the high 32 bits, y in the low 32 bits.
    @Override
    public final Object invoke(Object object) {
        int n = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (n) {
            case 0: {
                DrawScope drawScope = (DrawScope)object;
                float f = this.sizeDp;
                float strokeWidth = drawScope.L1(f);
                // The y coordinate is half of L1(sizeDp), so if L1 returns 4 the line runs at y 2
                // from x 0 to the full width.
                float startY = drawScope.L1(f) / 2.0f;
                long start = (long)Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(startY) & 0xFFFFFFFFL;
                float width = Float.intBitsToFloat((int)(drawScope.d() >> 32));
                float endY = drawScope.L1(f) / 2.0f;
                long end = (long)Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(endY) & 0xFFFFFFFFL;
                DrawScope.p1(drawScope, this.color, start, end, strokeWidth, null, 496);
                return unit;
            }
            case 1: {
                DrawScope drawScope = (DrawScope)object;
                float height = Float.intBitsToFloat((int)(drawScope.d() & 0xFFFFFFFFL));
                float f = this.sizeDp;
                // Places the line half of sizeDp above the bottom edge: with a height of 100 and
                // sizeDp of 2, y is 99.
                float y = height - f / 2.0f;
                long start = (long)Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
                long end = (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(drawScope.d() >> 32))) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
                DrawScope.p1(drawScope, this.color, start, end, f, null, 496);
                return unit;
            }
            default: 
        }
        DrawScope drawScope = (DrawScope)object;
        List list = SettingsComposeKt.settingsItems;
        // Half the height, so a scope 48 high puts the line at y 24.
        float y = Float.intBitsToFloat((int)(drawScope.d() & 0xFFFFFFFFL)) / 2.0f;
        SolidColor solidColor = new SolidColor(this.color);
        long zeroBits = Float.floatToRawIntBits(0.0f);
        // Here the start offset puts the y bits in the low half and the zero x bits in the high
        // half, the same packing as in modes 0 and 1.
        DrawScope.S(drawScope, solidColor, Float.floatToRawIntBits(y) & 0xFFFFFFFFL | zeroBits << 32, (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(drawScope.d() >> 32))) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL, this.sizeDp, 0.0f, 496);
        return unit;
    }
}
