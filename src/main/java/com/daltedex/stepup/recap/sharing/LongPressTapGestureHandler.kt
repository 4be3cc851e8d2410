package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class LongPressTapGestureHandler(
    private val onTap: (Any?, Any?) -> Unit,
    private val onLongPress: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onTap is set; each tap hands its position and onLongPress to onTap.
        detectTapGestures(
            onTap = { offset -> onTap(offset, onLongPress) },
        )
    }
}
