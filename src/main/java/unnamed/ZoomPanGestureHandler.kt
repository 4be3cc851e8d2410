/*
 * Handles transform gestures in two modes, chosen by which secondary constructor is used. Mode 0
 * moves and scales a logo through separate x and y float states, then clamps the offsets with
 * limitPanOffsets once both sizes are known. Mode 1 moves and scales an image through one Offset
 * state and reports the result of isOutsideLimitPanOffsets through onTransform. In both modes,
 * onZoom and onPan get a label, and the scale is multiplied by zoom and clamped. The pan is then
 * scaled by the new scale before being added.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.recap.sharing.isOutsideLimitPanOffsets
import com.daltedex.stepup.recap.sharing.limitPanOffsets

// In Kotlin, since Java can't reach Offset's and IntSize's value-class members.
class ZoomPanGestureHandler private constructor(
    @JvmField val mode: Int,
    @JvmField val onZoom: (String) -> Unit,
    @JvmField val onPan: (String) -> Unit,
    @JvmField val primaryTarget: Any,
    @JvmField val secondaryTarget: Any,
    @JvmField val scale: MutableFloatState,
    @JvmField val primaryState: MutableState<*>,
    @JvmField val secondaryState: MutableState<IntSize>,
) : (Offset, Offset, Float, Float) -> Unit {

    /**
     * Mode 1: the bitmap and onTransform fill the two untyped target slots, the offset state
     * becomes primaryState, and the container size becomes secondaryState.
     */
    constructor(onZoom: (String) -> Unit, onPan: (String) -> Unit, bitmap: Bitmap, onTransform: (Boolean) -> Unit,
            scale: MutableFloatState, offset: MutableState<Offset>, containerSize: MutableState<IntSize>) :
        this(1, onZoom, onPan, bitmap, onTransform, scale, offset, containerSize)

    /**
     * Mode 0: offsetX and offsetY fill the target slots, and the two sizes become primaryState and
     * secondaryState in that order.
     */
    constructor(onZoom: (String) -> Unit, onPan: (String) -> Unit, scale: MutableFloatState, offsetX: MutableFloatState,
            offsetY: MutableFloatState, firstSize: MutableState<IntSize>, secondSize: MutableState<IntSize>) :
        this(0, onZoom, onPan, offsetX, offsetY, scale, firstSize, secondSize)

    /**
     * The casts of the untyped slots rely on each constructor storing the matching types; a
     * mismatched slot fails with ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        val secondState = this.secondaryState
        val scaleState = this.scale
        val panCallback = this.onPan
        val zoomCallback = this.onZoom
        when (mode) {
            0 -> {
                val offsetX = primaryTarget as MutableFloatState
                val offsetY = secondaryTarget as MutableFloatState
                val firstState = primaryState as MutableState<IntSize>
                val zoomFactor = zoom
                val loggingTag = LoggingTag.SU
                // The log message is built only when AppModule.isFeatureEnabled() returns true.
                if (AppModule.isFeatureEnabled()) {
                    logWithTag("D:", "SULogo pan: $pan zoom: $zoomFactor", loggingTag)
                }
                // Callbacks fire with a name before any state changes. onZoom fires only when
                // zoom differs from 1.0, and onPan is skipped only for a zero pan.
                if (zoomFactor != 1.0f) {
                    zoomCallback.invoke("Logo")
                }
                if (pan != Offset.Zero) {
                    panCallback.invoke("Logo")
                }
                // Logo scale stays within 0.35 to 4.0, e.g. scale 3.0 times zoom 1.5 gives 4.5,
                // stored as 4.0.
                scaleState.floatValue = (scaleState.floatValue * zoomFactor).coerceIn(0.35f, 4.0f)
                val x = offsetX.floatValue
                // The pan is multiplied by the already clamped new scale, e.g. pan.x 10 at scale 2
                // moves offsetX by 20.
                offsetX.floatValue = scaleState.floatValue * pan.x + x
                val y = offsetY.floatValue
                offsetY.floatValue = scaleState.floatValue * pan.y + y
                // Only clamp once both sizes are known.
                if (firstState.value.width > 0 && firstState.value.height > 0 && secondState.value.width > 0 && secondState.value.height > 0) {
                    // limitPanOffsets gets both sizes, the new scale and the unclamped offsets;
                    // its pair replaces x and y together.
                    val clamped = limitPanOffsets(firstState.value, secondState.value, scaleState.floatValue, offsetX.floatValue, offsetY.floatValue)
                    val clampedX = clamped.first
                    val clampedY = clamped.second
                    offsetX.floatValue = clampedX
                    offsetY.floatValue = clampedY
                }
            }
            else -> {
                val bitmap = primaryTarget as Bitmap
                val onTransform = secondaryTarget as (Boolean) -> Unit
                val firstState = primaryState as MutableState<Offset>
                val zoomFactor = zoom
                if (zoomFactor != 1.0f) {
                    zoomCallback.invoke("Image")
                }
                if (pan != Offset.Zero) {
                    panCallback.invoke("Image")
                }
                val loggingTag = LoggingTag.SU
                if (AppModule.isFeatureEnabled()) {
                    logWithTag("D:", "Image pan: $pan zoom: $zoomFactor", loggingTag)
                }
                // Image scale stays within 0.5 to 6.0, e.g. scale 0.8 times zoom 0.5 gives 0.4,
                // stored as 0.5.
                scaleState.floatValue = (scaleState.floatValue * zoomFactor).coerceIn(0.5f, 6.0f)
                // The pan is scaled as a whole Offset, e.g. pan (4, -2) at scale 3 adds (12, -6)
                // to the stored offset.
                firstState.value = firstState.value + pan * scaleState.floatValue
                // onTransform gets whether the image, at the container and bitmap sizes, clamped
                // scale and new offset, leaves part of the container uncovered, on every event.
                onTransform.invoke(isOutsideLimitPanOffsets(secondState.value.width.toFloat(), secondState.value.height.toFloat(), bitmap.width.toFloat(), bitmap.height.toFloat(), scaleState.floatValue, firstState.value))
            }
        }
    }
}
