/*
 * Logs a failure to subscribe to chat refresh events under the CHAT tag.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun onRefreshChatEventsFailed(error: Throwable) {
    logError(LoggingTag.CHAT, error, "Failed to subscribe to refresh chat events")
}
