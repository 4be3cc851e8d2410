/*
 * Passes the current offsets through limitPanOffsets with an effective scale of zoom times a
 * widget factor chosen from the sharing update type, then writes the returned pair back. Nothing
 * changes until box and content sizes are both non-zero.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class ZoomOffsetCalculation(
    private val state: SharingUiState,
    private val boxSize: MutableState<IntSize>,
    private val contentSize: MutableState<IntSize>,
    private val zoom: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) {

    fun calculate() {
        if (boxSize.value.width > 0 && boxSize.value.height > 0 &&
            contentSize.value.width > 0 && contentSize.value.height > 0
        ) {

            // Same table as UpdateTypeAnimation's alpha: for example, zoom 2 with LAST_MONTH
            // passes scale 1.0 to limitPanOffsets, while any other update type passes 2.
            val widgetScale = when (state.currentSharingUpdateType) {
                SharingUpdateType.LAST_15_DAYS,
                SharingUpdateType.LAST_MONTH -> 0.5f

                else -> 1f
            }

            val (newOffsetX, newOffsetY) = limitPanOffsets(
                containerSize = boxSize.value,
                contentSize = contentSize.value,
                scale = zoom.floatValue * widgetScale,
                offsetX = offsetX.floatValue,
                offsetY = offsetY.floatValue,
            )
            offsetX.floatValue = newOffsetX
            offsetY.floatValue = newOffsetY
        }
    }
}
