/*
 * Menu-item callback for one message: it passes the message's text, not the message object, to the
 * optional handler, then clears the shared state.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class MenuClickAction(
    private val onClick: ((String) -> Unit)?,
    private val message: ChatMessageVo,
    private val menuState: MutableState<ChatMessageVo?>
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke(message.message)
        menuState.value = null
    }
}
