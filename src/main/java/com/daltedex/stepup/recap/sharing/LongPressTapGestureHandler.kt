package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.TapGestureLambda

class LongPressTapGestureHandler(
    private val onTap: (Any?, Any?) -> Unit,
    private val onLongPress: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onTap is set; onLongPress reaches the detector solely through TapGestureLambda.
        detectTapGestures(
            onTap = TapGestureLambda(onTap, onLongPress, 0),
        )
    }
}
