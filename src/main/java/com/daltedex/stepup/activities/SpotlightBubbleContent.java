/*
 * Composable body that draws a spotlight over one point: it derives a target from $center and the
 * packed screen location, builds a cutout rectangle around it, and when $text is non-empty
 * measures the text to size and place a bubble below the cutout. It then installs a tap handler
 * over the full size, draws the scrim and caret through SpotlightCutoutDrawer, and positions the
 * text with SpotlightBubbleOffset. The tap handler, drawer and offset function are stored in the
 * composer and rebuilt only when their inputs change.
 */
package com.daltedex.stepup.activities;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;

import unnamed.MultiRoleAdapter;

public final class SpotlightBubbleContent implements Function3 {
    public final long $center;
    public final int[] $location;
    public final Density $density;
    public final String $text;
    public final Function1 $onTap;
    public final long $scrimColor;
    public final TextMeasurer $textMeasurer;

    public SpotlightBubbleContent(long j, int[] iArr, Density density, String str, Function1 function1, long j2, TextMeasurer textMeasurer) {
        this.$center = j;
        this.$location = iArr;
        this.$density = density;
        this.$text = str;
        this.$onTap = function1;
        this.$scrimColor = j2;
        this.$textMeasurer = textMeasurer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // If the bits masked by 6 are clear, the scope's state is merged in as 4 when composer.N
        // returns true for it and 2 otherwise; else the incoming flags are used unchanged.
        int i = 2;
        if ((intValue & 6) == 0) {
            if (composer.N(boxWithConstraintsScope)) {
                i = 4;
            }
            i |= intValue;
        } else {
            i = intValue;
        }
        // When composer.r returns false the whole body is skipped and composer.G is called
        // instead.
        if (composer.r(i & 1, (i & 19) != 18)) {
            int[] location = this.$location;
            float locationX = location[0];
            float locationY = location[1];
            // Pack the location into an Offset (x in the high 32 bits, y in the low 32 bits)
            long packedX = Float.floatToRawIntBits(locationX);
            // The mask keeps y's sign-extended bits out of the x half; without it, a negative y's
            // int bits would fill the upper 32 bits with ones.
            long locationOffset = Float.floatToRawIntBits(locationY) & 0xffffffffL | packedX << 32;
            long target = Offset.g(this.$center, locationOffset);
            Density density = this.$density;
            float radius = density.L1(24.0F);
            Rect rect = RectKt.a(radius, target);
            String text = this.$text;
            SpotlightBubble spotlightBubble;
            // No bubble is built for null or empty text, so only the scrim and the tap area are
            // shown.
            if (text != null && text.length() != 0) {
                int horizontalPadding = density.z0(12.0F);
                // With a max width of 1080 and the 16 and 12 values coming out as 48 and 36,
                // maxWidth is 984 and maxTextWidth 912; the floors of 0 and 1 keep narrow screens
                // from giving negative widths.
                int maxWidth = Math.max(0, Constraints.i(boxWithConstraintsScope.c()) - density.z0(16.0F) * 2);
                int totalPadding = horizontalPadding * 2;
                int maxTextWidth = Math.max(1, maxWidth - totalPadding);
                TextLayoutResult result = TextMeasurer.a(0, 988, ConstraintsKt.b(maxTextWidth, 0, 13), this.$textMeasurer,
                        SpotlightOverlayKt.SPOTLIGHT_TEXT_STYLE, text);
                // Widest laid-out line of the text
                Iterator iterator = RangesKt.k(0, result.b.f).iterator();
                IntProgressionIterator progressionIterator = (IntProgressionIterator) iterator;
                // If the line range is empty, MultiRoleAdapter.noSuchElement is called and null is
                // returned instead of Unit.
                if (!progressionIterator.c) {
                    MultiRoleAdapter.noSuchElement();
                    return null;
                }
                IntIterator lineIterator = (IntIterator) iterator;
                int line = lineIterator.nextInt();
                float widestLine = result.h(line) - result.g(line);
                while (progressionIterator.c) {
                    int nextLine = lineIterator.nextInt();
                    widestLine = Math.max(widestLine, result.h(nextLine) - result.g(nextLine));
                }
                // The widest line is rounded up and capped at the budget, so a widest line of
                // 300.2 gives 301.
                int textWidth = Math.min(maxTextWidth, (int) (float) Math.ceil(widestLine));
                int bubbleWidth = textWidth + totalPadding;
                float cutoutBottom = rect.d;
                // The caret starts 6 below the cutout bottom and the bubble top sits another 6
                // below caretTop.
                float caretTop = density.L1(6.0F) + cutoutBottom;
                float edgeMargin = density.L1(16.0F);
                float maxRight = Constraints.i(boxWithConstraintsScope.c()) - edgeMargin;
                float width = bubbleWidth;
                float maxLeft = Math.max(edgeMargin, maxRight - width);
                // Center the bubble horizontally on the target, kept inside the screen margins
                float left = Math.min(Math.max(Float.intBitsToFloat((int) (target >> 32)) - width / 2.0F, edgeMargin), maxLeft);
                spotlightBubble = new SpotlightBubble(textWidth, caretTop, left, density.L1(6.0F) + caretTop, bubbleWidth);
            } else {
                spotlightBubble = null;
            }
            Modifier fillMaxSize = SizeKt.c;
            Object[] keys = new Object[3];
            keys[0] = new Offset(target);
            keys[1] = radius;
            Function1 onTap = this.$onTap;
            keys[2] = onTap;
            // The tap handler is rebuilt when onTap, target or radius change or nothing is stored
            // yet, and the same three values serve as keys for the pointer input element.
            boolean tapChanged = composer.N(onTap) | composer.e(target) | composer.c(radius);
            Object tapHandler = composer.z();
            Object empty = Composer.Companion.a;
            if (tapChanged || tapHandler == empty) {
                tapHandler = new SpotlightOverlayKt$SpotlightOverlay$1$1$1(radius, target, onTap);
                composer.s(tapHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) tapHandler;
            Modifier modifier = fillMaxSize.X0(new SuspendPointerInputElement(null, null, keys, handler, 3));
            boolean rectChanged = composer.N(rect);
            long scrimColor = this.$scrimColor;
            // The drawer is rebuilt when the scrim color, cutout, bubble or target change, so a
            // new bubble position is redrawn with its caret.
            boolean zN = composer.e(scrimColor) | rectChanged | composer.N(spotlightBubble) | composer.e(target);
            Object objZ = composer.z();
            if (zN || objZ == empty) {
                SpotlightCutoutDrawer cutoutDrawer = new SpotlightCutoutDrawer(scrimColor, spotlightBubble, target, rect);
                composer.s(cutoutDrawer);
                objZ = cutoutDrawer;
            }
            CanvasKt.a(0, composer, modifier, (Function1) objZ);
            if (spotlightBubble != null) {
                composer.O(1513364389);
                String str2 = text == null ? "" : text;
                boolean zN2 = composer.N(spotlightBubble);
                Object objZ2 = composer.z();
                if (zN2 || objZ2 == empty) {
                    objZ2 = new SpotlightBubbleOffset(spotlightBubble);
                    composer.s(objZ2);
                }
                Function1 bubbleOffset = (Function1) objZ2;
                // The 12 padding here matches horizontalPadding used for bubbleWidth, and Color.d
                // is also the caret fill in SpotlightCutoutDrawer, so each pair must change
                // together.
                TextKt.b(str2,
                        SizeKt.o(PaddingKt.g(BackgroundKt.b(OffsetKt.b(Modifier.Companion.a, bubbleOffset), Color.d,
                        RoundedCornerShapeKt.d(8.0f)), 12.0f, 8.0f), density.x1(spotlightBubble.textWidth)), 0L, null, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, SpotlightOverlayKt.SPOTLIGHT_TEXT_STYLE, composer, 0, 12582912, 131068);
                composer.I();
            } else {
                composer.O(1513902859);
                composer.I();
            }
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
