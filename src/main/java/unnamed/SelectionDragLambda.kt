/*
 * Pointer callback for mouse selection that hands the change's c value and the adjustment to
 * observer.c. When that returns true, it calls change.a() and sets the consumed flag, which is
 * shared with whoever passed the Ref in. Both kind branches do the same.
 */
package unnamed

import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.Ref

class SelectionDragLambda(
    val observer: MouseSelectionObserver,
    val adjustment: SelectionAdjustment,
    val consumed: Ref.BooleanRef,
    val kind: Int
) : Function1<PointerInputChange, Unit> {

    override fun invoke(change: PointerInputChange) {
        when (kind) {
            0 -> {
                if (observer.c(change.c, adjustment)) {
                    change.a()
                    consumed.element = true
                }
            }
            else -> {
                if (observer.c(change.c, adjustment)) {
                    change.a()
                    consumed.element = true
                }
            }
        }
    }
}
