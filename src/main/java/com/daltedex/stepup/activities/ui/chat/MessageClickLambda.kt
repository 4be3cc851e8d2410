/*
 * Selects a tapped message unless the chat is locked or the message is the DM request note.
 * Selecting hides the keyboard first and stores the message in the shared selection state.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class MessageClickLambda(
    private val isLocked: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val selectedState: MutableState<ChatMessageVo?>
) : Function1<ChatMessageVo, Unit> {
    override fun invoke(vo: ChatMessageVo) {
        // The DM request note is not selectable
        if (!isLocked && vo.id != "dm_request_note_id") {
            keyboardController?.hide()
            selectedState.value = vo
        }
    }
}
