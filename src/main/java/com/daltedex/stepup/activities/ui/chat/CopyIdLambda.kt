/*
 * Passes the message's text (message.message, not its id) to an optional callback, then clears the
 * menu state. The state is cleared even when the callback is null.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class CopyIdLambda(
    private val onCopyId: ((String) -> Unit)?,
    private val message: ChatMessageVo,
    private val menuState: MutableState<ChatMessageVo?>
) : Function0<Unit> {
    override fun invoke() {
        onCopyId?.invoke(message.message)
        menuState.value = null
    }
}
