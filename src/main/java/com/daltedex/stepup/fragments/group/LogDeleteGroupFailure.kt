/*
 * Records a failed group deletion with its Throwable under the GROUPS logging tag.
 */
package com.daltedex.stepup.fragments.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun logDeleteGroupFailure(error: Throwable) {
    logError(LoggingTag.GROUPS, error, "Failed to delete group")
}
