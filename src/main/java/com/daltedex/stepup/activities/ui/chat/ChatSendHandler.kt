/*
 * Acts as the chat screen's send function: each call clears the draft flag, passes the text on,
 * and scrolls to the newest message unless editing.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatSendHandler(
    private val chatState: ChatScreenState,
    private val onSendMessage: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val draftInput: MutableState<Boolean>,
    private val applyScrollTrigger: MutableState<Boolean>,
    private val listState: LazyListState,
) : (String) -> Unit {
    override fun invoke(text: String) {
        draftInput.value = false
        // This is read before onSendMessage, so an edit in progress at send time stops the scroll
        // even if sending ends the edit.
        val scrollAfterSend = chatState.editingMessage == null
        applyScrollTrigger.value = scrollAfterSend
        onSendMessage(text)
        if (scrollAfterSend) {
            coroutineScope.launch { scrollToBottom(listState, animate = true) }
        }
    }
}
