/*
 * Receives the typed reply text, submits it together with the message it answers, then clears the
 * menu state so the menu closes.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class ReplyLambda(
    private val onReplySubmit: (ChatMessageVo, String) -> Unit,
    private val message: ChatMessageVo,
    private val menuState: MutableState<ChatMessageVo?>
) : Function1<String, Unit> {
    override fun invoke(reply: String) {
        onReplySubmit(message, reply)
        menuState.value = null
    }
}
