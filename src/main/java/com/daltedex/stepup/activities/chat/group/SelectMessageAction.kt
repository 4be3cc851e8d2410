/*
 * Selection callback for one message: it forwards the whole message to the optional handler, then
 * clears the shared state even if no handler was given.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class SelectMessageAction(
    private val onSelect: ((ChatMessageVo) -> Unit)?,
    private val message: ChatMessageVo,
    private val selectState: MutableState<ChatMessageVo?>
) : () -> Unit {
    override fun invoke() {
        onSelect?.invoke(message)
        selectState.value = null
    }
}
