/*
 * Handles one transform gesture step. It reports a zoom and a pan to two callbacks, each with the
 * label "Image", then updates a float scale state and an Offset state. The new offset is computed
 * after the scale update.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.ranges.RangesKt

/**
 * Handles transform gestures on an image (kind 1; the share option row is InviteUserListItem).
 */
class ShareOptionsLambda : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Always 1, the gesture branch.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val fourth: Function1<*, *>
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(
        onScale: (String) -> Unit,
        onPan: (String) -> Unit,
        scale: MutableFloatState,
        offset: MutableState<Offset>
    ) {
        kind = 1
        fourth = onScale
        first = onPan
        second = scale
        third = offset
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Unit {
        when (kind) {
            else -> {
                val onScale = fourth as (String) -> Unit
                val onPan = first as (String) -> Unit
                val scale = second as MutableFloatState
                val offset = third as MutableState<Offset>
                // Only p2 and p3 are read: the pan and the zoom.
                val pan = p2 as Offset?
                val zoom = p3 as Float
                // A zoom of exactly 1 counts as no scaling, so onScale fires only for a real zoom
                // step.
                if (zoom != 1f) {
                    onScale("Image")
                }
                if (pan == null || !Offset.c(pan.a, 0L)) {
                    onPan("Image")
                }
                // E.g. scale 2.0 and zoom 1.5 give 3.0, inside the 0.5 and 6.0 bounds passed to
                // RangesKt.b; a product of 8.0 lies outside them.
                scale.p(RangesKt.b(scale.a() * zoom, 0.5f, 6.0f))
                val offsetValue = offset.value.a
                val panValue = pan!!.a
                // scale.a() is read again after scale.p(...), so the offset step sees the value
                // written on the line above.
                val newPosition = Offset.h(offsetValue, Offset.i(scale.a(), panValue))
                offset.value = Offset(newPosition)
            }
        }
    }
}
