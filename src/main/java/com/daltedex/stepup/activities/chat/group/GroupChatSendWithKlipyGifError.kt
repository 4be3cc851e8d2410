/*
 * Logs a throwable from sendWithKlipyGif under the chat tag.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

internal fun handleSendWithKlipyGifError(e: Throwable) {
    logError(LoggingTag.CHAT, e, "sendWithKlipyGif")
}

/**
 * Wraps that logger as a coroutine failure block.
 */
internal fun sendWithKlipyGifFailureBlock(): suspend CoroutineScope.(Throwable) -> Unit = { handleSendWithKlipyGifError(it) }
