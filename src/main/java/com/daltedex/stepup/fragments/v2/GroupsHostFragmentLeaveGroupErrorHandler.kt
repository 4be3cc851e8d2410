/*
 * Records a failure from leaving a group under the groups tag, with the exception message embedded
 * in the recorded text.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

class GroupsHostFragmentLeaveGroupErrorHandler {
    fun run(throwable: Throwable) {
        recordException(
            LoggingTag.GROUPS,
            throwable,
            "GHF:leave:group:${throwable.message}",
            true,
            null,
        )
    }
}
