/*
 * Builds a coroutine error handler for removing a reaction from the details view; it logs the
 * failure under the chat tag with the message id.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

private class RemoveReactionFromDetailsFailure(
    private val messageId: String,
) {
    fun handle(cause: Throwable) {
        logError(
            LoggingTag.CHAT,
            cause,
            "removeReactionFromDetails messageId:$messageId",
        )
    }
}

/**
 * Each call creates a new handler bound to the given message id.
 */
internal fun removeReactionFromDetailsFailureBlock(messageId: String): suspend CoroutineScope.(Throwable) -> Unit =
    { RemoveReactionFromDetailsFailure(messageId).handle(it) }
