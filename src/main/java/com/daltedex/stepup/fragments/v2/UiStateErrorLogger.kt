/*
 * Logs an exception from the ui-state flow under the GROUPS tag, labelled uiStateFlow.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal class UiStateErrorLogger {

    suspend fun handle(exception: Throwable) {
        logError(LoggingTag.GROUPS, exception, "uiStateFlow")
    }
}
