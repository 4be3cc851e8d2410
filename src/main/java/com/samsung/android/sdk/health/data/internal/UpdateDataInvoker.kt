/*
 * Sends an update request to the health data store service: when invoked with the service, it
 * registers the caller's listener in the shared callback registry and passes the package name, the
 * request and a callback tied to that registry id and handler to updateData.
 */
package com.samsung.android.sdk.health.data.internal

import com.samsung.android.sdk.health.data.CallbackListener
import com.samsung.android.sdk.health.data.IHealthDataStore
import com.samsung.android.sdk.health.data.ServiceHolder
import com.samsung.android.sdk.health.data.request.UpdateDataRequest

internal class UpdateDataInvoker(
    val clientInfo: ServiceHolder,
    val updateRequest: UpdateDataRequest,
    val callbackListener: CallbackListener
) : Function1<IHealthDataStore, Unit> {
    override operator fun invoke(service: IHealthDataStore) {
        val pkg = clientInfo.packageName
        val request = updateRequest
        val listener = callbackListener
        val callback: CompletableCallback
        // Register the listener under a fresh id and hand the service a callback bound to that id
        synchronized(CallbackRegistry::class.java) {
            val registry = CallbackRegistry.instance
            registry.callbacks[registry.nextId] = listener
            // The registration reuses the id it just stored the listener under and then bumps the
            // counter. Id 3 goes to both the map entry and the callback, and the next invoker
            // starts at 4.
            callback = CompletableCallback(registry.nextId++, registry.handler)
        }
        service.updateData(pkg, request, callback)
    }
}
