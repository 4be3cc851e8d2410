/*
 * Sets a child's starting offset once both container and child have non-zero measured sizes;
 * setting visible to true afterwards makes every later update call do nothing.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class CenteredOffsetEffect(
    private val spacing: Float,
    private val visible: MutableState<Boolean>,
    private val containerSize: MutableState<IntSize>,
    private val childSize: MutableState<IntSize>,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) {
    fun update() {
        if (!visible.value && containerSize.value.width > 0 && containerSize.value.height > 0 &&
            childSize.value.width > 0 && childSize.value.height > 0
        ) {
            offsetX.floatValue = 0f
            // Example: container height 1000, child height 200 and spacing 50 give 500 - 50 - 100
            // = 350.
            offsetY.floatValue = (
                    containerSize.value.height / 2f - spacing - childSize.value.height / 2f
                    )
            visible.value = true
        }
    }
}
