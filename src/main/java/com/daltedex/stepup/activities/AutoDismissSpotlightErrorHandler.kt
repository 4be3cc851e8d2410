package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

internal class AutoDismissSpotlightErrorHandler() {
    /**
     * A null throwable message shows up as the text "null" in the recorded message.
     */
    fun handle(t: Throwable) {
        AppModule.context.recordException(
            loggingTag = LoggingTag.APP,
            exception = t,
            message = "showAutoDismissSpotlight ${t.message.toString()}",
            publishSentry = true
        )
    }
}
