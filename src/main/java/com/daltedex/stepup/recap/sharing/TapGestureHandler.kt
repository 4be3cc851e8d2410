/*
 * Installs a tap detector on a pointer input scope in one of two modes. Built through the internal
 * constructor, each tap hands its position and onTapHandled to onTapAction. Built through the
 * primary constructor, taps go to a CanvasTapAction made from the state and the four callbacks.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.CanvasTapAction

class TapGestureHandler(
    private val state: SharingUiState,
    private val onPress: () -> Unit,
    private val onTap: (Any?, Any?) -> Unit,
    private val onLongPress: () -> Unit,
    private val onDoubleTap: () -> Unit,
) : PointerInputEventHandler {
    /**
     * Stays null for the primary constructor, which is what selects the CanvasTapAction path in
     * invoke.
     */
    private var onTapAction: ((Offset, () -> Unit) -> Unit)? = null
    private var onTapHandled: () -> Unit = {}

    /**
     * Pointer input handler for tap gestures.
     */
    internal constructor(
        onTapAction: (Offset, () -> Unit) -> Unit,
        onTapHandled: () -> Unit
    ) : this(SharingUiState(goalStepValue = 0), {}, { _, _ -> }, {}, {}) {
        // The primary constructor receives a fresh state with goalStepValue 0 and no-op callbacks;
        // invoke never reaches them because onTapAction is now non-null.
        this.onTapAction = onTapAction
        this.onTapHandled = onTapHandled
    }

    override suspend fun PointerInputScope.invoke() {
        val action = onTapAction
        if (action != null) {
            detectTapGestures(
                onTap = { offset -> action(offset, onTapHandled) }
            )
            return
        }
        // Only onTap is set on the detector; the press, long-press and double-tap callbacks go
        // through CanvasTapAction instead.
        detectTapGestures(
            onTap = CanvasTapAction(state, onPress, onTap, onLongPress, onDoubleTap, 2),
        )
    }
}
