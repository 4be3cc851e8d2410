/*
 * Bridges a completion-only future to a suspended coroutine: nothing is forwarded until start
 * registers the callbacks, which then run on the given executor, and failures reach the
 * continuation only while it is still active.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.response.AsyncCompletableFuture
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CancellableContinuation

class CompletableAwaitCoroutine(
        val future: AsyncCompletableFuture,
        val executor: ExecutorService,
        val continuation: CancellableContinuation<*>
) {

    // Forwards the future's completion or failure to the waiting continuation.
    fun start() {
        future.setCallback(
                executor,
                ContinuationResumeOnCompletion(continuation),
                ContinuationFailIfActive(continuation)
        )
    }
}
