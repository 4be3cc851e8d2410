/*
 * Cancels the completable future on each call, whatever error, or null, it receives.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.response.AsyncCompletableFuture

class FutureCancelOnFailure(val future: AsyncCompletableFuture) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        future.cancel(true)
    }
}
