/*
 * Fetches devices for a model via getDevicesByModel2, passing the type through, and hands the
 * callback the response's device list.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.device.Device
import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.response.DeviceResponse

class GetDevicesByModelAction(
        val holder: DeviceQueryContext,
        val type: Int,
        val model: String,
        val callback: ResultCallback<List<Device>>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.getDevicesByModel2(holder.service, type, model,
                callback.adapt { response: DeviceResponse -> response.devices() })
    }

    companion object {

        /**
         * The cast is unchecked: the list is returned as it is, and elements are not verified as
         * Device until they are used.
         */
        fun DeviceResponse.devices(): List<Device> =
                deviceList as List<Device>
    }
}
