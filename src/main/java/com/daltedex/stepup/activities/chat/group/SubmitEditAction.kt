/*
 * Edit-submit callback for one message: it passes that message and the new text to the required
 * handler, then clears the shared state.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class SubmitEditAction(
    private val onSubmit: (ChatMessageVo, String) -> Unit,
    private val message: ChatMessageVo,
    private val expandedState: MutableState<ChatMessageVo?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        onSubmit(message, text)
        expandedState.value = null
    }
}
