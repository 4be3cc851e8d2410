/*
 * Cancels the single-value future on each call, whatever error, or null, it receives.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.response.AsyncSingleFuture

class FutureCancelOnError(val future: AsyncSingleFuture<*>) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        future.cancel(true)
    }
}
