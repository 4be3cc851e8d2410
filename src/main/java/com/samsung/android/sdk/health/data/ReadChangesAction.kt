/*
 * Defers a changed-data read until a store is supplied, then calls readChanges with the holder's
 * service, the request and the callback adapted without a mapper.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.request.ChangedDataRequest

class ReadChangesAction(
        val holder: ServiceHolder,
        val request: ChangedDataRequest<*>,
        val callback: ResultCallback<*>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.readChanges(holder.service, request, callback.adapt(null))
    }
}
