package com.daltedex.stepup.fragments

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

/** Errors while saving the latest message are only logged. */
internal fun subscribeToLatestMessageError(throwable: Throwable) {
    // Nothing is rethrown, so a failed draft save shows up only in the CHAT log.
    logError(LoggingTag.CHAT, throwable, "subscribeToLatestMessage")
}
