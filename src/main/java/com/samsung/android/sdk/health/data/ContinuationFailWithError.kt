package com.samsung.android.sdk.health.data

import kotlinx.coroutines.CancellableContinuation

/**
 * Hands every error to continuation.v, with no check that the continuation is still active.
 */
class ContinuationFailWithError(val continuation: CancellableContinuation<*>) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        continuation.v(error)
    }
}
