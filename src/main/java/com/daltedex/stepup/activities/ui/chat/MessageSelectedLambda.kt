/*
 * Passes the whole message to a required callback, then clears the menu state. If the callback
 * throws, the state is not cleared and the menu stays open.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class MessageSelectedLambda(
    private val onMessageSelected: (ChatMessageVo) -> Unit,
    private val message: ChatMessageVo,
    private val menuState: MutableState<ChatMessageVo?>
) : Function0<Unit> {
    override fun invoke() {
        onMessageSelected(message)
        menuState.value = null
    }
}
