/*
 * Waits for taps on the spotlight overlay and calls onTap with the tap position only when the tap
 * lands within radius of pointerOffset. Any tap outside that circle is dropped without a callback.
 */
package com.daltedex.stepup.activities

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * PointerInputEventHandler that detects taps on the spotlight overlay.
 */
internal class SpotlightTapHandler(
    private val radius: Float,
    private val pointerOffset: Offset,
    private val onTap: (Offset) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { tapOffset ->
            onTap(tapOffset.takeIf { (it - pointerOffset).getDistance() <= radius } ?: return@detectTapGestures)
        }
    }
}
