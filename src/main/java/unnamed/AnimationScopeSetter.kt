/*
 * Runs a single animation frame for the frame time it receives. It builds a new AnimationScope
 * that starts at that time, then advances it with doAnimationFrameWithScale using the stored
 * animation, state, float value and frame callback. Finally it stores the scope in the shared
 * reference.
 */
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.doAnimationFrameWithScale

import kotlin.jvm.internal.Ref

class AnimationScopeSetter(
    val scopeRef: Ref.ObjectRef<AnimationScope<Any?, AnimationVector>>,
    val initialValue: Any?,
    val animation: Animation<Any?, AnimationVector>,
    val startVelocity: AnimationVector,
    val animationState: AnimationState<Any?, AnimationVector>,
    val targetValue: Float,
    val onFrame: Function1<AnimationScope<Any?, AnimationVector>, Unit>
) : Function1<Long, Unit> {
    override fun invoke(time: Long) {
        val converter = animation.typeConverter
        val animationTarget = animation.targetValue
        // The cancel callback wraps animationState, so it is tied to the same state that this
        // frame updates.
        val onCancel = AnimationStateResetLambda(1, animationState)
        val scope = AnimationScope(
            initialValue, converter, startVelocity, time,
            animationTarget,
            time, onCancel
        )
        scope.doAnimationFrameWithScale(time, targetValue, animation, animationState, onFrame)
        // The scope is published only after its first frame has been processed, so readers of
        // scopeRef never see a scope that has not yet run a frame.
        scopeRef.element = scope
    }
}
