/*
 * Resets the pan offset to zero on every call, then derives a starting scale relative to the
 * fitted size, where the smaller of the two axis ratios between image size and bitmap is the fit;
 * with no bitmap or an unmeasured size, scale falls back to 1.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.min

class ImageScaleInitializer(
    private val state: SharingUiState,
    private val offset: MutableState<Offset>,
    private val imageSize: MutableState<IntSize>,
    private val scale: MutableFloatState,
) {
    fun update() {
        offset.value = Offset.Zero
        val bitmap = state.imageBitmap
        if (bitmap != null && imageSize.value.width > 0 && imageSize.value.height > 0) {
            val ww = imageSize.value.width.toFloat()
            val wh = imageSize.value.height.toFloat()
            val bw = bitmap.width.toFloat()
            val bh = bitmap.height.toFloat()
            val s1 = ww / bw
            val s2 = wh / bh
            val minScale = min(s1, s2)
            val maxScale = max(s1, s2)
            // Example with a 1000x1000 image size and a 2000x1000 bitmap: s1 is 0.5 and s2 is 1,
            // so PORTRAIT gives 1 / 0.5 = 2, SQUARE (wider than tall) gives 1000 / (1000 * 0.5) =
            // 2, and any other frame gives 1000 / (2000 * 0.5) = 1.
            scale.floatValue = when {
                state.canvasFrameType == CanvasFrame.PORTRAIT -> maxScale / minScale
                bw > bh && state.canvasFrameType == CanvasFrame.SQUARE -> wh / (bh * minScale)
                else -> ww / (bw * minScale)
            }
        } else {
            scale.floatValue = 1f
        }
    }
}
