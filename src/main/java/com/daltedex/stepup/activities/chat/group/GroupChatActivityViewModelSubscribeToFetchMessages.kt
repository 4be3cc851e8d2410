/*
 * Runs each request from fetchRequests through performFetchMessages while holding persistLock.
 * collectLatest cancels an unfinished fetch when a newer request arrives.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.withLock

internal suspend fun GroupChatActivityViewModel.subscribeToFetchMessages() {
    fetchRequests.collectLatest { request ->
        persistLock.withLock {
            performFetchMessages(
                direction = request.direction,
                callerForLogging = request.callerForLogging
            )
        }
    }
}

/**
 * Records subscription failures under the chat tag, with the error message in the label.
 */
internal fun logSubscribeToFetchMessagesError(error: Throwable) {
    recordException(
        LoggingTag.CHAT,
        error,
        "subscribeToFetchMessages:${error.message}",
        true,
        null
    )
}
