/*
 * Requests a slice of devices via getDevices2, passing the type and both range bounds as ints, and
 * hands the callback the response's device list.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.device.Device
import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.response.DeviceResponse

class GetDevicesPagedAction(
        val holder: DeviceQueryContext,
        val type: Int,
        val range: Pair<Number, Number>,
        val callback: ResultCallback<List<Device>>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        // toInt drops any fraction, so a range of 0.0 to 20.9 is sent as 0 and 20.
        store.getDevices2(holder.service, type, range.first.toInt(), range.second.toInt(),
                callback.adapt { response: DeviceResponse -> response.devices() })
    }

    companion object {

        fun DeviceResponse.devices(): List<Device> =
                deviceList as List<Device>
    }
}
