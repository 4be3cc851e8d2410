/*
 * Defers a data read until a store is supplied, then calls readData with the holder's service, the
 * request and the callback adapted without a mapper.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.request.ReadDataRequest

class ReadDataAction(
        val holder: ServiceHolder,
        val request: ReadDataRequest<*>,
        val callback: ResultCallback<*>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.readData(holder.service, request, callback.adapt(null))
    }
}
