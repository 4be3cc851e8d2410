/*
 * Reply handler that hides the keyboard, then records the replied-to message's id in shared state;
 * unlike the other actions here, it sets state instead of clearing it.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class ReplyAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val replyState: MutableState<String?>
) : (ChatMessageVo) -> Unit {
    override fun invoke(message: ChatMessageVo) {
        keyboardController?.hide()
        replyState.value = message.id
    }
}
