/*
 * Logs a failed middle see-more request under the groups tag, with the exception attached.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

class GroupDetailFragmentViewModelOnMiddleSeeMoreClicked2(
    private val exception: Throwable,
) {

    operator fun invoke() {
        logError(LoggingTag.GROUPS, exception, "middle see more failed")
    }
}
