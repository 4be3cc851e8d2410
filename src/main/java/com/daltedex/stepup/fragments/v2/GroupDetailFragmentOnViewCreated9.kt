/*
 * Logs a failure of the mystery mode explanation flow under the GROUPS tag.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun onShowMysteryModeExplanationError(t: Throwable) {
    logError(LoggingTag.GROUPS, t, "showMysteryModeExplanationFlow")
}
