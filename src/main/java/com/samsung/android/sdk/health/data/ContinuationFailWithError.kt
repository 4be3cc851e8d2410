package com.samsung.android.sdk.health.data

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the continuation with every error, with no check that it is still active.
 */
class ContinuationFailWithError(val continuation: CancellableContinuation<*>) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
