/*
 * Forwards a drag update, passed as two untyped Float arguments, to an anchored-drag scope, then
 * stores the offset in the shared float ref so the caller can read the last offset reached,
 * whatever the variant.
 */
package unnamed

import androidx.compose.material3.internal.AnchoredDragScope

import kotlin.jvm.internal.Ref

class AnchoredDragLambda(
    val scope: AnchoredDragScope,
    val lastOffset: Ref.FloatRef,
    val variant: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val offset = p1 as Float
        val velocity = p2 as Float
        when (variant) {
            0 -> {
                scope.dragTo(offset, velocity)
                lastOffset.element = offset
            }

            else -> {
                scope.dragTo(offset, velocity)
                lastOffset.element = offset
            }
        }
        return Unit
    }
}
