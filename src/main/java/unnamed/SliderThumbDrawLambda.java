/*
 * Draws one slider part at a given position. It unwraps the packed Offset and calls
 * SliderDefaults.h with the draw scope, that offset, SliderDefaults.b and the color from
 * colors.b(enabled, true). All three modes make the same call, so the mode never changes what is
 * drawn.
 */
package unnamed;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderThumbDrawLambda implements Function2 {
    public final int mode;
    /**
     * colors.b is called on every draw with the stored enabled flag and a fixed true as its second
     * argument.
     */
    public final SliderColors colors;
    public final boolean enabled;

    public SliderThumbDrawLambda(SliderColors sliderColors, boolean enabled, int mode) {
        this.mode = mode;
        this.colors = sliderColors;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object offsetObj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        boolean enabled = this.enabled;
        SliderColors sliderColors = this.colors;
        switch (mode) {
            case 0: {
                DrawScope drawScope = (DrawScope) obj;
                // The Offset is passed as its packed long, with x in the high 32 bits and y in the
                // low 32 bits.
                long offset = ((Offset) offsetObj).packedValue;
                SliderDefaults.h(drawScope, offset, SliderDefaults.b, sliderColors.b(enabled, true));
                return unit;
            }
            case 1: {
                DrawScope drawScope = (DrawScope) obj;
                long offset = ((Offset) offsetObj).packedValue;
                SliderDefaults.h(drawScope, offset, SliderDefaults.b, sliderColors.b(enabled, true));
                return unit;
            }
            default: {
                DrawScope drawScope = (DrawScope) obj;
                long offset = ((Offset) offsetObj).packedValue;
                SliderDefaults.h(drawScope, offset, SliderDefaults.b, sliderColors.b(enabled, true));
                return unit;
            }
        }
    }
}
