/*
 * Sends the message id to an optional callback, then closes the menu by clearing its state,
 * whether or not a callback was given.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class MessageIdSelectedLambda(
    private val onMessageIdSelected: ((String) -> Unit)?,
    private val message: ChatMessageVo,
    private val menuState: MutableState<ChatMessageVo?>
) : Function0<Unit> {
    override fun invoke() {
        onMessageIdSelected?.invoke(message.id)
        menuState.value = null
    }
}
