/*
 * Logs a failed step sync started from the group detail screen under the groups tag, with the
 * exception attached.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

class GroupDetailFragmentViewModelRetryClicked2(
    private val exception: Throwable,
) {

    operator fun invoke() {
        logError(LoggingTag.GROUPS, exception, "Failed to sync steps from group detail")
    }
}
