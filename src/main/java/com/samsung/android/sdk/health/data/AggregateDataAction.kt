/*
 * Packs an aggregate request into a function that, given a store, passes the holder's service, the
 * request and the callback, adapted with no mapper, to aggregateData.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.request.AggregateRequest

class AggregateDataAction(
        val holder: ServiceHolder,
        val request: AggregateRequest<*>,
        val callback: ResultCallback<*>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.aggregateData(holder.service, request, callback.adapt(null))
    }
}
