/*
 * Fetches devices for a manufacturer via getDevicesByManufacturer2, passing the type through, and
 * hands the callback the response's device list.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.device.Device
import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.response.DeviceResponse

class GetDevicesByManufacturerAction(
        val holder: DeviceQueryContext,
        val type: Int,
        val manufacturer: String,
        val callback: ResultCallback<List<Device>>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.getDevicesByManufacturer2(
                holder.service,
                type,
                manufacturer,
                callback.adapt { response: DeviceResponse -> response.devices() }
        )
    }

    companion object {

        /**
         * Only the List type is checked; erased element types are not, so a wrong element fails
         * later, when it is read.
         */
        fun DeviceResponse.devices(): List<Device> =
                deviceList as List<Device>
    }
}
