/*
 * Packs an associated-data read into a function that, given a store, passes the holder's service,
 * the request and the callback, adapted with no mapper, to readAssociatedData.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.request.AssociatedReadRequest

class ReadAssociatedAction(
        val holder: ServiceHolder,
        val request: AssociatedReadRequest,
        val callback: ResultCallback<*>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.readAssociatedData(holder.service, request, callback.adapt(null))
    }
}
