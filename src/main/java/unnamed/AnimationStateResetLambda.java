/*
 * Kotlin no-argument callback that stops an AnimationState by clearing its isRunning flag, then
 * returns Unit.
 */
package unnamed;

import androidx.compose.animation.core.AnimationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationStateResetLambda implements Function0 {

    public final int $r8$classId;
    public final AnimationState $this_reset;

    public AnimationStateResetLambda(int classId, AnimationState animationState) {
        this.$r8$classId = classId;
        this.$this_reset = animationState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int $default = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        AnimationState animationState = this.$this_reset;
        // Both branches do the same thing, so the id given to the constructor never changes the
        // effect; any id, such as 0 or 7, just clears isRunning.
        switch ($default) {
            case 0:
                animationState.isRunning = false;
                return unit;
            default:
                animationState.isRunning = false;
                return unit;
        }
    }
}
