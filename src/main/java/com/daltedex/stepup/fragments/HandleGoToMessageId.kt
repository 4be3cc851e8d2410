/*
 * Waits 1500 ms, then scrolls to the message unless its id is null or blank.
 */
package com.daltedex.stepup.fragments

import kotlinx.coroutines.delay

internal suspend fun ChatViewModel.handleGoToMessageId(messageId: String?) {
    delay(1500)
    if (!messageId.isNullOrBlank()) {
        scrollToMessageId(messageId)
    }
}
