/*
 * Logs a failed sign-out as an error under the APP logging tag.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

fun appLogoutErrorHandler(error: Throwable) {
    logError(LoggingTag.APP, error, "Main : Error in logging out")
}
