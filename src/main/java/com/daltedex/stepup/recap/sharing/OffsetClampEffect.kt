/*
 * Passes the current pan offsets and zoom through limitPanOffsets and writes the returned pair
 * back into offsetX and offsetY; until box and content sizes are both measured as non-zero, it
 * leaves the offsets as they are.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class OffsetClampEffect(
    private val boxSize: MutableState<IntSize>,
    private val contentSize: MutableState<IntSize>,
    private val zoom: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) {
    fun update() {
        if (boxSize.value.width > 0 && boxSize.value.height > 0 &&
            contentSize.value.width > 0 && contentSize.value.height > 0
        ) {
            // zoom is passed unchanged here, whereas ZoomOffsetCalculation multiplies it by a
            // factor chosen from the sharing update type.
            val (newX, newY) = limitPanOffsets(
                containerSize = boxSize.value,
                contentSize = contentSize.value,
                scale = zoom.floatValue,
                offsetX = offsetX.floatValue,
                offsetY = offsetY.floatValue,
            )
            offsetX.floatValue = newX
            offsetY.floatValue = newY
        }
    }
}
