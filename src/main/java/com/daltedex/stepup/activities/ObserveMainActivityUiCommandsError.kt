/*
 * Logs a failure from collecting main activity UI commands under APP.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun Throwable.observeMainActivityUiCommandsError() {
    logError(LoggingTag.APP, this, "observeMainActivityUICommands")
}
