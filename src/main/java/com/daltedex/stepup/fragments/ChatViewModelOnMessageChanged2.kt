package com.daltedex.stepup.fragments

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

/**
 * Logs an error encountered in the message changed path.
 */
internal fun logMessageChangedError(message: String?, throwable: Throwable) {
    // Only the throwable is logged; the message argument is not used.
    logError(LoggingTag.CHAT, throwable, null)
}
