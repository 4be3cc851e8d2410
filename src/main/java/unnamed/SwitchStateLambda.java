/*
 * Wraps a Compose State in a one-argument callback whose kind decides how the current value is
 * used on each call. Kinds 0 and 1 draw with the state's Color: a full fill, or a horizontal
 * stroke. Kinds 2 and 3 turn the state's Dp into a horizontal IntOffset, and the remaining kinds
 * pass the state's number to GraphicsLayerScope.s. The state is read inside invoke, so every call
 * sees its latest value.
 */
package unnamed;

import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;

import kotlin.ULong;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchStateLambda implements Function1 {
    public final int kind;
    public final State state;

    public SwitchStateLambda(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        State state = this.state;
        switch (i) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                long colorValue = ((Color) state.getValue()).a;
                // Kind 0 draws only when ULong.a(colorValue, Color.i) is false; otherwise the call
                // leaves the scope untouched.
                if (!ULong.a(colorValue, Color.i)) {
                    DrawScope.x(drawScope, colorValue, 0L, 0L, 0.0f, null, null, 126);
                }
                return unit;
            case 1:
                DrawScope drawScope2 = (DrawScope) obj;
                float switchDimension = SwitchKt.a;
                long colorValue2 = ((Color) state.getValue()).a;
                float widthPx = drawScope2.L1(34.0f);
                float strokePx = drawScope2.L1(14.0f);
                // The stroke ends are inset by half the stroke on both sides. For widthPx 68 and
                // strokePx 28, the line runs from x 14 to x 54.
                float halfStroke = strokePx / 2.0f;
                // Offsets are packed as x in the high 32 bits and y in the low 32 bits
                float y = Float.intBitsToFloat((int) (drawScope2.T1() & 4294967295L));
                // floatToRawIntBits yields an int that would sign-extend when widened, so the mask
                // keeps y's bits out of the high half where x lives.
                long start = (Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(halfStroke) << 32);
                float y2 = Float.intBitsToFloat((int) (drawScope2.T1() & 4294967295L));
                // Both ends use the same y taken from T1(), so the line is horizontal.
                DrawScope.p1(drawScope2, colorValue2, start, ((long) Float.floatToRawIntBits(widthPx - halfStroke) << 32) | (Float.floatToRawIntBits(y2) & 4294967295L), strokePx, null, 480);
                return unit;
            case 2:
                // The int from z0 is shifted into the high half, leaving the low half zero. If z0
                // gives 10, the offset has x 10 and y 0.
                return new IntOffset((long) ((Density) obj).z0(((Dp) state.getValue()).a) << 32);
            case 3:
                return new IntOffset((long) ((Density) obj).z0(((Dp) state.getValue()).a) << 32);
            case 4:
                ((GraphicsLayerScope) obj).s(((Number) state.getValue()).floatValue());
                return unit;
            case 5:
                ((GraphicsLayerScope) obj).s(((Number) state.getValue()).floatValue());
                return unit;
            default:
                ((GraphicsLayerScope) obj).s(((Number) state.getValue()).floatValue());
                return unit;
        }
    }
}
