// Stand-in for the Samsung Health Data SDK: futures that hand their outcome to callbacks run on an
// executor.
package com.samsung.android.sdk.health.data.response

import java.util.concurrent.Executor

open class AsyncSingleFuture<T> {
    private var executor: Executor? = null
    private var onSuccess: ((T) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var outcome: Result<T>? = null
    private var cancelled = false

    @Synchronized
    fun setCallback(executor: Executor, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        this.executor = executor
        this.onSuccess = onSuccess
        this.onError = onError
        deliver()
    }

    @Synchronized
    fun complete(value: T) = finish(Result.success(value))

    @Synchronized
    fun fail(error: Throwable) = finish(Result.failure(error))

    @Synchronized
    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (outcome != null) return false
        cancelled = true
        return true
    }

    private fun finish(result: Result<T>): Boolean {
        if (outcome != null || cancelled) return false
        outcome = result
        deliver()
        return true
    }

    private fun deliver() {
        val result = outcome ?: return
        val executor = executor ?: return
        val onSuccess = onSuccess!!
        val onError = onError!!
        executor.execute { result.fold(onSuccess, onError) }
    }
}

class AsyncCompletableFuture {
    private val future = AsyncSingleFuture<Unit>()

    fun setCallback(executor: Executor, onComplete: () -> Unit, onError: (Throwable) -> Unit) =
        future.setCallback(executor, { onComplete() }, onError)

    fun complete() = future.complete(Unit)

    fun fail(error: Throwable) = future.fail(error)

    fun cancel(mayInterruptIfRunning: Boolean) = future.cancel(mayInterruptIfRunning)
}
