package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.SwitchingCallback

class TapGestureHandler(
    private val state: SharingUiState,
    private val onPress: () -> Unit,
    private val onTap: (Any?, Any?) -> Unit,
    private val onLongPress: () -> Unit,
    private val onDoubleTap: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onTap is set on the detector; the press, long-press and double-tap callbacks go
        // through SwitchingCallback instead.
        detectTapGestures(
            onTap = SwitchingCallback(state, onPress, onTap, onLongPress, onDoubleTap, 2),
        )
    }
}
