/*
 * Handles one update of a float animation by turning the animation's current value into a scroll
 * step relative to the running total in `totalOffset`. With kind 0, the step goes through
 * `SnapFlingBehaviorKt.b`. Once the value's magnitude reaches `target`'s, the value is clamped
 * with `SnapFlingBehaviorKt.d` and `animationScope.a()` is called. Any other kind scrolls directly
 * through `scrollBy`, reports the consumed amount to `onConsumed`, and calls `animationScope.a()`
 * when the step falls short or the value was clamped.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import java.util.concurrent.CancellationException

public class SnapFlingAnimationLambda(
    private val target: Float,
    private val totalOffset: Ref.FloatRef,
    private val scrollScope: ScrollScope,
    private val onConsumed: (Float) -> Unit,
    private val kind: Int
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animationScope: AnimationScope<Float, AnimationVector1D>) {
        when (kind) {
            0 -> {
                // Only magnitudes are compared. For example, with target = 100 and a current value
                // of -120, 120 >= 100 takes this branch.
                if (animationScope.e.value.absoluteValue >= target.absoluteValue) {
                    // the animation went past the target: scroll up to the clamped value and stop
                    val finalPage = SnapFlingBehaviorKt.d(animationScope.e.value, target)
                    SnapFlingBehaviorKt.b(
                        animationScope,
                        scrollScope,
                        onConsumed,
                        finalPage - totalOffset.element
                    )
                    animationScope.a()
                    // The total is pinned to the clamped value, so it matches what was last
                    // scrolled to.
                    totalOffset.element = finalPage
                } else {
                    val finalOffset = animationScope.e.value
                    SnapFlingBehaviorKt.b(
                        animationScope,
                        scrollScope,
                        onConsumed,
                        finalOffset - totalOffset.element
                    )
                    // The value is read again here to record how far the scroll has now been asked
                    // to go.
                    totalOffset.element = animationScope.e.value
                }
            }

            else -> {
                val clampedValue = SnapFlingBehaviorKt.d(animationScope.e.value, target)
                val delta = clampedValue - totalOffset.element
                // A CancellationException from `scrollBy` counts as nothing consumed.
                // `animationScope.a()` is called, and `onConsumed(0f)` still runs afterwards.
                val consumed = try {
                    scrollScope.scrollBy(delta)
                } catch (e: CancellationException) {
                    animationScope.a()
                    0.0f
                }
                onConsumed(consumed)
                // stop when the scroll was not fully consumed or the value had to be clamped
                if ((delta - consumed).absoluteValue > 0.5f || clampedValue != animationScope.e.value) {
                    animationScope.a()
                }
                // The total grows by what was consumed, not by the delta requested.
                totalOffset.element += consumed
            }
        }
    }
}
