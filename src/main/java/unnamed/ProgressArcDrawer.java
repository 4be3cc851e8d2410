/*
 * Draw callbacks for a progress ring, chosen by variant and driven by one float. Variant 0 draws
 * two arcs with the same stroke in an inset box, both starting at -90: a full 360-degree track and
 * a second arc whose sweep is value times 360. Any other variant passes a four-color sweep
 * gradient and a stroke sized from value to K1, so value sets the stroke rather than a sweep.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.SweepGradient;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import com.daltedex.stepup.recap.ui.RecapTheme;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ProgressArcDrawer implements Function1 {
    public final int variant;
    public final float value;

    public ProgressArcDrawer(float f, int i) {
        this.variant = i;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        float f = this.value;
        switch (this.variant) {
            case 0: {
                DrawScope DrawBehind = (DrawScope) obj;
                Stroke stroke = new Stroke(DrawBehind.L1(3.0f), 0.0f, 1, 0, null, 26);
                float inset = DrawBehind.L1(4.0f);
                float width = Float.intBitsToFloat((int) (DrawBehind.d() >> 32));
                float doubleInset = 2.0f * inset;
                float arcHeight = Float.intBitsToFloat((int) (DrawBehind.d() & 4294967295L)) - doubleInset;
                // offsets and sizes are two floats packed into one long
                long arcSize = ((long) Float.floatToRawIntBits(width - doubleInset) << 32) | (Float.floatToRawIntBits(arcHeight) & 4294967295L);
                long topLeft = ((long) Float.floatToRawIntBits(inset) << 32) | (Float.floatToRawIntBits(inset) & 4294967295L);
                long color = Color.d;
                DrawScope.A1(DrawBehind, Color.b(0.3f, color), -90.0f, 360.0f, topLeft, arcSize, 0.0f, stroke, 832);
                // Value is not clamped here: 0.25 sweeps 90 degrees, and 1.5 would pass 540.
                DrawScope.A1(DrawBehind, color, -90.0f, f * 360.0f, topLeft, arcSize, 0.0f, stroke, 832);
                return unit;
            }
            default: {
                DrawScope DrawBehind2 = (DrawScope) obj;
                Color color = new Color(RecapTheme.primaryColor);
                Color color2 = new Color(RecapTheme.secondaryColor);
                Color color3 = new Color(ColorKt.Color(4284269507L));
                Color color4 = new Color(ColorKt.Color(4285848298L));
                // The two theme colors come first and the two fixed colors follow, which sets
                // their order around the gradient.
                List colors = CollectionsKt.O(new Color[]{color, color2, color3, color4});
                SweepGradient sweepGradient = new SweepGradient(DrawBehind2.T1(), colors);
                DrawBehind2.K1(sweepGradient, DrawScope.z1(DrawBehind2.d(), 0L), new Stroke(DrawBehind2.L1(f), 0.0f, 1, 0, null, 26));
                return unit;
            }
        }
    }
}
