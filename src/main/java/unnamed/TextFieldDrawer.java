/*
 * Holds three draw callbacks selected by variant, which share one long and one object whose
 * meaning depends on the variant. Variant 0 treats them as a color and a LegacyTextFieldState, and
 * draws only while either of two boolean states is true. Variant 1 uses a numeric State as alpha.
 * Any other variant reads the long as two packed label-size floats and the object as
 * PaddingValues.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class TextFieldDrawer implements Function1 {
    public final int variant;
    public final long $outlineColor;
    public final Object $outlinePath;

    public TextFieldDrawer(int i, long j, Object obj) {
        this.variant = i;
        this.$outlineColor = j;
        this.$outlinePath = obj;
    }

    /**
     * This constructor always selects variant 0 and stores the state as the shared object.
     */
    public TextFieldDrawer(LegacyTextFieldState legacyTextFieldState, long j) {
        this.variant = 0;
        this.$outlinePath = legacyTextFieldState;
        this.$outlineColor = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        float maxValue = 0.0f;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.$outlinePath;
        switch (i) {
            case 0: {
                LegacyTextFieldState legacyTextFieldState = (LegacyTextFieldState) obj2;
                DrawScope Canvas = (DrawScope) obj;
                // Nothing is drawn when both states are false; otherwise the stored long is passed
                // as the color.
                if ((Boolean) ((SnapshotMutableStateImpl) legacyTextFieldState.s).getValue() || (Boolean) ((SnapshotMutableStateImpl) legacyTextFieldState.t).getValue()) {
                    DrawScope.x(Canvas, this.$outlineColor, 0L, 0L, 0.0f, null, null, 126);
                }
                return unit;
            }
            case 1: {
                State state = (State) obj2;
                DrawScope Canvas2 = (DrawScope) obj;
                int i2 = ModalBottomSheetKt.b;
                // Example: a state value of 1.4 draws with alpha 1.0, and -0.2 draws with alpha
                // 0.0.
                float alpha = RangesKt.coerceIn(((Number) state.getValue()).floatValue(), 0.0f, 1.0f);
                DrawScope.x(Canvas2, this.$outlineColor, 0L, 0L, alpha, null, null, 118);
                return unit;
            }
            default: {
                PaddingValues paddingValues = (PaddingValues) obj2;
                ContentDrawScope drawWithContent = (ContentDrawScope) obj;
                int i2 = OutlinedTextFieldKt.a;
                long j = this.$outlineColor;
                float labelWidth = Float.intBitsToFloat((int) (j >> 32));
                if (labelWidth > 0.0f) {
                    // cut the label's gap out of the border while the content is drawn
                    float inset = drawWithContent.L1(4.0f);
                    float startPadding = drawWithContent.L1(paddingValues.b(drawWithContent.getLayoutDirection())) - inset;
                    // Example for a direction not mapped to 1: labelWidth 50, with L1 results of 8
                    // for the inset and 16 for the padding, gives startPadding 8, f2 74 and
                    // maxValue 8, so the gap spans 8 to 74.
                    float f2 = inset * 2.0f + (labelWidth + startPadding);
                    int[] directionMap = OutlinedTextFieldKt.WhenMappings.$SwitchMap$androidx$compose$ui$unit$LayoutDirection;
                    switch (directionMap[drawWithContent.getLayoutDirection().ordinal()]) {
                        case 1:
                            maxValue = Float.intBitsToFloat((int) (drawWithContent.d() >> 32)) - f2;
                            break;
                        default:
                            // A negative startPadding is clamped to 0 for the span's edge but
                            // still shortens the width sum already stored in f2.
                            maxValue = startPadding < 0.0f ? 0.0f : startPadding;
                            break;
                    }
                    switch (directionMap[drawWithContent.getLayoutDirection().ordinal()]) {
                        case 1:
                            // When the direction maps to 1, the span is mirrored from the far
                            // edge: with a high float of 300 from d(), the same numbers give 226
                            // to 292.
                            f2 = Float.intBitsToFloat((int) (drawWithContent.d() >> 32)) - (startPadding < 0.0f ? 0.0f : startPadding);
                            break;
                        default:
                            break;
                    }
                    float labelHeight = Float.intBitsToFloat((int) (j & 4294967295L));
                    // The vertical span runs from minus half to plus half the label height,
                    // centring it on y = 0.
                    float f3 = (-labelHeight) / 2.0f;
                    float halfLabelHeight = labelHeight / 2.0f;
                    CanvasDrawScope$drawContext$1 drawContext = drawWithContent.N1();
                    // The size is read before a().m() and b(...) run, and is handed to
                    // drawSolidColor in the finally block.
                    long savedSize = drawContext.d();
                    drawContext.a().m();
                    try {
                        drawContext.a.b(maxValue, f3, f2, halfLabelHeight, 0);
                        drawWithContent.d2();
                    } finally {
                        // This runs on every exit, including a throw from d2, so the earlier
                        // a().m() step is always paired with this call.
                        ComposeHelpersKt.drawSolidColor(drawContext, savedSize);
                    }
                } else {
                    // With no positive label width there is no gap, so d2 runs alone without the
                    // extra steps.
                    drawWithContent.d2();
                }
                return unit;
            }
        }
    }
}
