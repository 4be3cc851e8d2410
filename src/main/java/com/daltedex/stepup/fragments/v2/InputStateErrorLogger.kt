/*
 * Logs an exception from the input-state flow under the GROUPS tag, labelled inputStateFlow.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal class InputStateErrorLogger {

    suspend fun handle(exception: Throwable) {
        logError(LoggingTag.GROUPS, exception, "inputStateFlow")
    }
}
