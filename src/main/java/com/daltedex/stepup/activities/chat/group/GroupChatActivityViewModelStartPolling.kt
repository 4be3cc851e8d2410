/*
 * Calls fetchMessages for the latest messages every 15 seconds while the given scope is active,
 * and supplies a logger for polling errors.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun GroupChatActivityViewModel.startPolling(
    scope: CoroutineScope
) {
    while (scope.isActive) {
        // The wait comes before each fetch, so the first poll runs 15 seconds after start.
        delay(15_000L)

        fetchMessages(
            direction = FetchDirection.LATEST(false),
            callerForLogging = "polling"
        )
    }
}

internal fun logStartPollingError(error: Throwable) {
    recordException(
        LoggingTag.CHAT,
        error,
        "startPolling:${error.message}",
        true,
        null
    )
}
