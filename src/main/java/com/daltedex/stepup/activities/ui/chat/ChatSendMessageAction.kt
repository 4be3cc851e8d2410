/*
 * Turns a send event from the input field into a fixed sequence of state updates. The function
 * object forwards the text, together with the captured chat state, callback, coroutine scope,
 * input and selection states and list state, to handleSendMessage.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatSendMessageAction(
    private val chatState: ChatScreenState,
    private val onSendMessage: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val inputState: MutableState<String>,
    private val selectionState: MutableState<String?>,
    private val listState: LazyListState
) : (String) -> Unit {

    override fun invoke(s: String) {
        handleSendMessage(
            chatState = chatState,
            onSendMessage = onSendMessage,
            coroutineScope = coroutineScope,
            inputState = inputState,
            selectionState = selectionState,
            listState = listState,
            text = s
        )
    }
}

/** Clears the input and the selection, sends, and scrolls to the newest message unless editing. */
internal fun handleSendMessage(
    chatState: ChatScreenState,
    onSendMessage: (String) -> Unit,
    coroutineScope: CoroutineScope,
    inputState: MutableState<String>,
    selectionState: MutableState<String?>,
    listState: LazyListState,
    text: String,
) {
    // The input is cleared before onSendMessage runs; text is a separate String parameter, so the
    // text that is sent is unaffected.
    inputState.value = ""
    selectionState.value = null
    onSendMessage(text)
    // editingMessage is checked after onSendMessage has already run, so its value at that moment
    // decides whether the list scrolls.
    if (chatState.editingMessage == null) {
        // Launched in coroutineScope so that the send call returns without waiting for the
        // animated scroll to finish.
        coroutineScope.launch { scrollToBottom(listState, animate = true) }
    }
}
