/*
 * Logs a failure to restore the mute flag from cache under the chat tag, with a fixed context
 * label.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

private class RestoreMuteFromCacheFailure {
    fun handle(cause: Throwable) {
        logError(
            LoggingTag.CHAT,
            cause,
            "Group:restoreMuteFromCache",
        )
    }
}
