/*
 * Error handler for the text send coroutine that only logs the throwable under the chat tag,
 * leaving the UI and input state unchanged.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import kotlinx.coroutines.CoroutineScope

internal class GroupChatActivityViewModelSendTextMessage2 : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        logError(LoggingTag.CHAT, e, "sendTextMessage")
    }
}
