package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.MoreMessagesVo

/**
 * Long press on a message: only while messages can be selected, it hides the keyboard, keeps the
 * message id in [inputText] and hands the message on.
 */
internal class ChatMessageSelectAction(
    private val isSelectionMode: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val inputText: MutableState<String?>,
    private val onMessageLongPress: (ChatMessageVo) -> Unit,
) : (ChatMessageVo) -> Unit {
    override fun invoke(message: ChatMessageVo) {
        if (!isSelectionMode) return
        keyboardController?.hide()
        inputText.value = message.id
        onMessageLongPress(message)
    }
}

/** Tap on a date header: hides the keyboard. */
internal class DateHeaderClickAction(private val keyboardController: SoftwareKeyboardController?) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
    }
}

/** Tap on "more messages": hides the keyboard and loads the older page, once at a time. */
internal class MoreMessagesLoadAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val onLoadMore: (String) -> Unit,
    private val itemContract: MoreMessagesVo,
    private val loadingState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        val url = itemContract.moreUrl
        if (url.isNullOrEmpty() || loadingState.value) return
        loadingState.value = true
        onLoadMore(url)
    }
}
