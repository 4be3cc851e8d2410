/*
 * Works like MessageSelectedLambda except the callback is optional: the message goes to it when
 * present, and the menu state is cleared either way.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class MessageTappedLambda(
    private val onMessageTapped: ((ChatMessageVo) -> Unit)?,
    private val message: ChatMessageVo,
    private val menuState: MutableState<ChatMessageVo?>
) : Function0<Unit> {
    override fun invoke() {
        onMessageTapped?.invoke(message)
        menuState.value = null
    }
}
