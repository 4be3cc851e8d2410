/*
 * Logs a throwable from sendWithAttachment under the chat tag.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun handleSendWithAttachmentError(e: Throwable) {
    logError(LoggingTag.CHAT, e, "sendWithAttachment")
}

/**
 * Wraps that logger as a coroutine failure block.
 */
internal fun sendWithAttachmentFailureBlock(): suspend CoroutineScope.(Throwable) -> Unit = { handleSendWithAttachmentError(it) }
