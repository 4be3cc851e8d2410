/*
 * Records a failed group chat preview fetch under the GROUPS tag, with the throwable's message in
 * the text.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

fun fetchAndStoreGroupChatPreviewError(t: Throwable) {
    recordException(
        LoggingTag.GROUPS,
        t,
        "Failed to fetch group chat preview async ${t.message}",
        true,
        null
    )
}
