/*
 * Logs a failed logout under the APP logging tag with the thrown error.
 */
package com.daltedex.stepup.utlities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun logHackLogoutFailure(it: Throwable) {
    logError(LoggingTag.APP, it, "Logout failed")
}
