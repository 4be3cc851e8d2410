/*
 * Starts coroutines on a chosen dispatcher and runs the block inside a try/catch. Any exception
 * other than cancellation is passed to the caller's onError callback. The IO and Main variants
 * only fix the dispatcher. The GlobalExceptionHandler variants use logError, with the given tag
 * and message, as the onError callback.
 */
@file:JvmName("CoroutineExtensionsKt")

package com.daltedex.stepup.core

import com.daltedex.stepup.activities.logs.LoggingTag
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.launchIO(
    block: suspend CoroutineScope.() -> Unit,
    onError: suspend CoroutineScope.(Throwable) -> Unit
) =
    this.launchWithDispatcher(block, onError, Dispatchers.IO)

fun CoroutineScope.launchIOWithGlobalExceptionHandler(block: suspend CoroutineScope.() -> Unit, tag: LoggingTag, message: String) {
    this.launchWithDispatcher(block = block, onError = {logError(tag, it, message)}, Dispatchers.IO)
}

fun CoroutineScope.launchMainWithGlobalExceptionHandler(block: suspend CoroutineScope.() -> Unit, tag: LoggingTag, message: String) =
    this.launchMain(block = block, onError = {logError(tag, it, message)})

fun CoroutineScope.launchWithDispatcher(
    block: suspend CoroutineScope.() -> Unit,
    onError: suspend CoroutineScope.(Throwable) -> Unit,
    dispatcher: CoroutineDispatcher
) = launch(dispatcher) {
    try {
        block()
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so the coroutine ends as cancelled, instead of the cancel being
        // reported as an error through onError.
        if(throwable is CancellationException) throw throwable
        try {
            onError(throwable)
        } catch (throwable: Throwable) {
            recordException(LoggingTag.APP,throwable,"Unhandled exception in global exception handler ${throwable.message}")
        }
    }
}

fun CoroutineScope.launchMain(
    block: suspend CoroutineScope.() -> Unit,
    onError: suspend CoroutineScope.(Throwable) -> Unit
) =
    this.launchWithDispatcher(block, onError, Dispatchers.Main)
