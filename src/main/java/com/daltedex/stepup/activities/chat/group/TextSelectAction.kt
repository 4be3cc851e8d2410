/*
 * Passes the bound message's id to the optional handler, then clears the shared state; by
 * contrast, MenuClickAction passes the message's text.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class TextSelectAction(
    private val onTextSelect: ((String) -> Unit)?,
    private val message: ChatMessageVo,
    private val copyState: MutableState<ChatMessageVo?>
) : () -> Unit {
    override fun invoke() {
        onTextSelect?.invoke(message.id)
        copyState.value = null
    }
}
