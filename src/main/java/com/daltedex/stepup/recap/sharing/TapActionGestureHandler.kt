/*
 * Wraps a plain callback as a Compose pointer-input handler that runs it on each tap.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input handler that runs an action on tap.
 */
internal class TapActionGestureHandler(
    private val onTapAction: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Suspends for as long as the pointer scope is active, listening for taps.
        detectTapGestures(
            onTap = { onTapAction() }
        )
    }
}
