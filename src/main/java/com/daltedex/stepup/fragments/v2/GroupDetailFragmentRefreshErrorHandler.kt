/*
 * Logs a refresh failure under the GROUPS tag with a fixed message and the thrown exception.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun GroupDetailFragment.logRefreshError(exception: Throwable) {
    logError(
        tag = LoggingTag.GROUPS,
        throwable = exception,
        message = "Error while refreshing"
    )
}
