package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.recap.sharing.limitPanOffsets

/**
 * Pinch and drag handler for the widget. It scales, then moves, then clamps the offset to the
 * container. In Kotlin, since Java can't reach Offset's and IntSize's value-class members.
 */
class WidgetTransformGesture(
    @JvmField val onZoom: (String) -> Unit,
    @JvmField val onPan: (String) -> Unit,
    @JvmField val returnAnimatable: Animatable<Float, AnimationVector1D>,
    @JvmField val scale: MutableFloatState,
    @JvmField val offsetX: MutableFloatState,
    @JvmField val offsetY: MutableFloatState,
    @JvmField val containerSize: MutableState<IntSize>,
    @JvmField val contentSize: MutableState<IntSize>,
) : (Offset, Offset, Float, Float) -> Unit {

    override fun invoke(centroid: Offset, panOffset: Offset, zoomValue: Float, rotationDeg: Float) {
        val panVec = panOffset
        val zoom = zoomValue
        // The callbacks receive "Widget" whenever the gesture has a zoom other than 1 or a pan
        // that is not zero.
        if (zoom != 1.0f) {
            onZoom.invoke("Widget")
        }
        if (panVec != Offset.Zero) {
            onPan.invoke("Widget")
        }
        val tag = LoggingTag.SU
        if (AppModule.isFeatureEnabled()) {
            logWithTag("D:", "Widget pan: $panVec zoom: $zoom", tag)
        }
        val currentScale = scale.floatValue
        // Scale stays within 0.35 to 4. For example, 3.0 with zoom 1.5 gives 4.5, which is stored
        // as 4.0.
        scale.floatValue = (currentScale * zoom).coerceIn(0.35f, 4.0f)
        val currentX = offsetX.floatValue
        offsetX.floatValue = currentX + panVec.x
        val currentY = offsetY.floatValue
        offsetY.floatValue = currentY + panVec.y

        // Keep the offset within bounds once both sizes are known
        val container = containerSize.value
        // A zero in either dimension of either size skips the clamp and leaves the raw offset.
        if (container.width > 0 && container.height > 0) {
            val content = contentSize.value
            if (content.width > 0 && content.height > 0) {
                // The clamp uses the stored scale times the animatable's current value. It runs
                // after the pan is applied, so it sees the new offsets.
                val animScale = returnAnimatable.value
                val totalScale = scale.floatValue * animScale
                val clamped = limitPanOffsets(containerSize.value, contentSize.value, totalScale, offsetX.floatValue, offsetY.floatValue)
                val newX = clamped.first
                val newY = clamped.second
                offsetX.floatValue = newX
                offsetY.floatValue = newY
            }
        }
    }
}
