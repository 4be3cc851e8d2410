/*
 * Passes a push-token registration failure to recordException under the APP tag, putting the
 * stored token and the throwable's message into the text.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

internal class PushTokenErrorHandler(private val token: String) {
    fun handle(t: Throwable) {
        recordException(
            tag = LoggingTag.APP,
            throwable = t,
            message = "Error in registering push token :$token ${t.message.toString()}",
            setCrashlyticsUserId = true
        )
    }
}
