/*
 * Adapts a two-argument callback to one behaviour chosen by kind, sharing offsetRef with its
 * creator; the drag kinds write into it and kind 0 reads it.
 */
package unnamed

import androidx.compose.material.BackdropValue
import androidx.compose.material.DraggableAnchorsConfig
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class SliderDragHandler(
    val offsetRef: Ref.FloatRef,
    val kind: Int
) : Function2<Any, Any, Unit> {

    override fun invoke(change: Any, dragAmount: Any) {
        when (kind) {
            0 -> {
                val containerSize = change as IntSize
                dragAmount as Constraints
                // Lower 32 bits of the packed size.
                val maxPx = (containerSize.a and 0xffffffffL).toInt().toFloat()
                val minPx = maxPx - 0f
                val newAnchors = DraggableAnchorsConfig<BackdropValue>()
                // A zero size anchors only Concealed, at minPx, which is then also zero; any other
                // size anchors Concealed at 0 and Revealed at the current offsetRef value.
                if (maxPx == 0f || maxPx == 0f) {
                    newAnchors.a(BackdropValue.Concealed, minPx)
                } else {
                    newAnchors.a(BackdropValue.Concealed, 0f)
                    newAnchors.a(BackdropValue.Revealed, offsetRef.element)
                }
                throw NullPointerException()
            }
            1 -> {
                change as PointerInputChange
                dragAmount as Float
                change.a()
                // The newest dragAmount replaces the stored offset rather than adding to it, so
                // after drags of 3f then 5f it holds 5f; kind 2 and any other kind behave the same
                // way.
                offsetRef.element = dragAmount
            }
            2 -> {
                change as PointerInputChange
                dragAmount as Float
                change.a()
                offsetRef.element = dragAmount
            }
            else -> {
                change as PointerInputChange
                dragAmount as Float
                change.a()
                offsetRef.element = dragAmount
            }
        }
    }
}
