/*
 * Handles pointer input for a message: a long press sets menuOpenState to true. Each tap hides the
 * soft keyboard, if a controller exists, and toggles selectedState. The caller owns both states
 * and passes them in.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class ChatMessageTapHandler(
    private val menuOpenState: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val selectedState: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = {
                menuOpenState.value = true
            },
            onTap = {
                keyboardController?.hide()
                selectedState.value = !selectedState.value
            }
        )
    }
}
