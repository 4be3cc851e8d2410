/*
 * Draw callback for a DrawScope that turns three animated State values and two stored lengths into
 * angles. It then makes two ProgressIndicatorKt.b calls with the same stroke, the first with the
 * track color and the second with the arc color. Both calls sit in a try block that opens after
 * the draw context's prior value is read. That value goes to ComposeHelpersKt.drawSolidColor
 * whether the calls finish or throw.
 */
package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CircularProgressDrawer implements Function1 {
    public final float arcSweepOffset;
    public final long arcColor;
    public final int sweepDirection;
    public final Stroke stroke;
    public final State sweepState;
    public final long trackColor;
    public final State headState;
    public final State rotationState;
    public final float arcStart;

    /**
     * Stores every argument as given: f becomes arcStart, f2 arcSweepOffset, j trackColor and j2
     * arcColor; the three states are read only inside invoke, so each draw sees their current
     * values.
     */
    public CircularProgressDrawer(InfiniteTransition.TransitionAnimationState rotationPhase, int sweepDirection, float f, float f2, InfiniteTransition.TransitionAnimationState earlyEase, InfiniteTransition.TransitionAnimationState lateEase, long j, Stroke stroke, long j2) {
        this.rotationState = rotationPhase;
        this.sweepDirection = sweepDirection;
        this.arcStart = f;
        this.arcSweepOffset = f2;
        this.sweepState = earlyEase;
        this.headState = lateEase;
        this.trackColor = j;
        this.stroke = stroke;
        this.arcColor = j2;
    }

    @Override
    public Object invoke(Object Canvas) {
        long color = this.trackColor;
        Stroke stroke = this.stroke;
        long color2 = this.arcColor;
        CubicBezierEasing easing = ProgressIndicatorKt.a;
        DrawScope drawScope = (DrawScope) Canvas;
        // The rotation state is a fraction of a turn, so 0.25 gives 90 degrees.
        float degrees = ((Number) this.rotationState.getValue()).floatValue() * 360.0f;
        // The offset is added only for a nonzero sweepDirection, and only when the float in the
        // low 32 bits of d() is not greater than the one in the high 32 bits.
        boolean addSweepOffset = this.sweepDirection != 0 && !(Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) > Float.intBitsToFloat((int) (drawScope.d() >> 32)));
        // With arcStart 4, no offset and y1 returning 40, the next step gives 4 / (40 × π) × 360,
        // about 11.5 degrees.
        float arcSweepValue = addSweepOffset ? this.arcStart + this.arcSweepOffset : this.arcStart;
        // Converts the gap length into degrees along the circle
        float sweep = arcSweepValue / (float) (drawScope.y1(Float.intBitsToFloat((int) (drawScope.d() >> 32))) * 3.141592653589793) * 360.0f;
        float arcStart = ((Number) this.sweepState.getValue()).floatValue();
        float arcLength = ((Number) this.headState.getValue()).floatValue() + arcStart;
        long size = drawScope.T1();
        CanvasDrawScope$drawContext$1 canvasDrawContext = drawScope.N1();
        long previous = canvasDrawContext.d();
        canvasDrawContext.a().m();
        try {
            canvasDrawContext.a.d(arcLength, size);
            // With degrees 90 and sweep 10, the first call gets start 100 and length 250, ending
            // at 350, so 10 degrees separate it from each end of the 0 to 90 span given to the
            // second call.
            ProgressIndicatorKt.b(drawScope, Math.min(degrees, sweep) + degrees, 360.0f - degrees - (Math.min(degrees, sweep) * 2.0f), color, stroke);
            ProgressIndicatorKt.b(drawScope, 0.0f, degrees, color2, stroke);
            ComposeHelpersKt.drawSolidColor(canvasDrawContext, previous);
            return Unit.INSTANCE;
        } catch (Throwable dp) {
            ComposeHelpersKt.drawSolidColor(canvasDrawContext, previous);
            throw dp;
        }
    }
}
