package com.samsung.android.sdk.health.data

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ContinuationFailIfActive(val continuation: CancellableContinuation<*>) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Resumes with the error only while the continuation is active; otherwise the error is dropped.
        if (continuation.isActive)
            continuation.resumeWithException(error)
    }
}
