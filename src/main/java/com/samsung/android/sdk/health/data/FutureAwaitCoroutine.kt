/*
 * Bridges a single-value future to a suspended coroutine; start must be called to register the
 * callbacks, which run on the given executor and resume the continuation with either the value or
 * the error.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.response.AsyncSingleFuture
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CancellableContinuation

class FutureAwaitCoroutine(
        val future: AsyncSingleFuture<*>,
        val executor: ExecutorService,
        val continuation: CancellableContinuation<*>
) {

    // Forwards the future's result or failure to the waiting continuation.
    @Suppress("UNCHECKED_CAST")
    fun start() {
        (future as AsyncSingleFuture<Any?>).setCallback(
                executor,
                ContinuationResumeWithValue(continuation),
                ContinuationResumeWithError(continuation)
        )
    }
}
