/*
 * Logs a failure to load a draft under the chat tag with its throwable.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun logLoadDraftMessageError(error: Throwable) {
    logError(
        tag = LoggingTag.CHAT,
        throwable = error,
        message = "loadDraftMessage"
    )
}
