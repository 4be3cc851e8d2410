/*
 * Logs a throwable raised while showing confetti under the groups tag, without rethrowing it.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

class GroupsHostFragmentConfettiErrorHandler {
    fun run(throwable: Throwable) {
        logError(LoggingTag.GROUPS, throwable, "Error while showing confetti")
    }
}
