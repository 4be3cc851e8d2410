package com.daltedex.stepup.fragments

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

/**
 * Handles errors thrown during operation; records the exception and resets state.
 */
internal fun ChatViewModel.handleScrollToMessageError(throwable: Throwable, messageId: String) {
    val tag = LoggingTag.CHAT
    // A null exception message is written as the text "null".
    recordException(tag, throwable, "onClickScrollToMessageId:$messageId:${throwable.message.toString()}", true)
    // Resets the flag so the UI does not stay in scrolling state after a failure.
    mutableScreenState.value = mutableScreenState.value.copy(isScrollingToMessage = false)
}
