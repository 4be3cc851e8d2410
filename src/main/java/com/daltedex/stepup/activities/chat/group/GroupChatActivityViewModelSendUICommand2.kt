/*
 * Error handler paired with sending a UI command; it records the exception under the chat tag with
 * a sendUICommand prefix and changes nothing else.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import kotlinx.coroutines.CoroutineScope

internal class GroupChatActivityViewModelSendUICommand2 : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        recordException(LoggingTag.CHAT, e, "sendUICommand:${e.message}", true, null)
    }
}
