/*
 * Logs a failure to mark a message request read under the chat tag.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun logMarkIncomingRequestReadError(error: Throwable) {
    logError(
        tag = LoggingTag.CHAT,
        throwable = error,
        message = "markDmRequestRead"
    )
}
