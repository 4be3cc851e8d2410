/*
 * Draw callback for an animated circular indicator. Each invoke calls ProgressIndicatorKt.b twice
 * on the DrawScope: first with 0, 360, the track color and stroke, then with a start angle and
 * sweep computed from the four animated states, the indicator color and the same stroke. The
 * states are read on every invoke, so each call uses their current values.
 */
package unnamed;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CircularIndicatorDraw implements Function1 {
    public final Stroke stroke;
    public final State headProgressState;
    public final long trackColor;
    public final State rotationState;

    public final float arcLength;
    public final State tailProgressState;
    public final State offsetState;
    public final long indicatorColor;

    public CircularIndicatorDraw(long trackColor, Stroke stroke, float arcLength, long indicatorColor,
                                 InfiniteTransition.TransitionAnimationState rotationState,
                                 InfiniteTransition.TransitionAnimationState headProgressState,
                                 InfiniteTransition.TransitionAnimationState tailProgressState,
                                 InfiniteTransition.TransitionAnimationState offsetState) {
        this.trackColor = trackColor;
        this.stroke = stroke;
        this.arcLength = arcLength;
        this.indicatorColor = indicatorColor;
        this.rotationState = rotationState;
        this.headProgressState = headProgressState;
        this.tailProgressState = tailProgressState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        ProgressIndicatorKt.b(drawScope, 0.0f, 360.0f, this.trackColor, this.stroke);
        // Rotation is an integer step turned into degrees modulo 360; steps 1, 2 and 3 give 216,
        // 72 and 288.
        float intValue = (((Number) this.rotationState.getValue()).intValue() * 216.0f) % 360.0f;
        float floatValue = ((Number) this.headProgressState.getValue()).floatValue();
        State state = this.tailProgressState;
        // Sweep is the distance between head and tail progress, clamped below to 0.1 when passed
        // on, so equal head and tail still give 0.1.
        float abs = Math.abs(floatValue - ((Number) state.getValue()).floatValue());
        // Base angle is the rotation minus 90 plus the animated offset; rotation 216 with offset
        // 10 gives 136.
        float floatValue2 = ((Number) this.offsetState.getValue()).floatValue() + (intValue + -90.0f);
        // Start adds tail progress and, when the stroke's c field is nonzero, half of arcLength /
        // 20 times 57.29578 degrees per radian; arcLength 4 adds 0.2 × 57.29578 / 2 ≈ 5.73.
        float floatValue3 = ((Number) state.getValue()).floatValue() + floatValue2 + (this.stroke.c == 0 ? 0.0f : ((this.arcLength / 20.0f) * 57.29578f) / 2.0f);
        long color = this.indicatorColor;
        Stroke stroke = this.stroke;
        ProgressIndicatorKt.b(drawScope, floatValue3, Math.max(abs, 0.1f), color, stroke);
        return Unit.INSTANCE;
    }
}
