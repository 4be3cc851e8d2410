package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input handler for tap gestures.
 */
internal class TapGestureHandler(
    private val onTapAction: (Offset, () -> Unit) -> Unit,
    private val onTapHandled: () -> Unit
) : PointerInputEventHandler {
    /**
     * Each tap hands its position and onTapHandled to onTapAction, so onTapAction decides when to
     * call onTapHandled.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { offset -> onTapAction(offset, onTapHandled) }
        )
    }
}
