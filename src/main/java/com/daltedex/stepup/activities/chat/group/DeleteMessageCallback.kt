/*
 * Binds one message to an optional delete handler; invoking it forwards that message, then resets
 * the shared state to null even when the handler is null.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class DeleteMessageCallback(
    private val onDelete: ((ChatMessageVo) -> Unit)?,
    private val message: ChatMessageVo,
    private val deleteState: MutableState<ChatMessageVo?>
) : () -> Unit {
    override fun invoke() {
        onDelete?.invoke(message)
        deleteState.value = null
    }
}
