/*
 * Passes a throwable from showAutoDismissSpotlight to recordException under the APP tag, asking it
 * to set the Crashlytics user id.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

internal class AutoDismissSpotlightErrorHandler() {
    fun handle(t: Throwable) {
        recordException(
            tag = LoggingTag.APP,
            throwable = t,
            message = "showAutoDismissSpotlight ${t.message.toString()}",
            setCrashlyticsUserId = true
        )
    }
}
