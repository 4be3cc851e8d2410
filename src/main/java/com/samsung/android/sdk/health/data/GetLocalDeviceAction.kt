/*
 * Fetches the local device via getLocalDevice2 and hands the callback one non-null device taken
 * from the response.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.device.Device
import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.response.DeviceResponse

class GetLocalDeviceAction(
        val holder: DeviceQueryContext,
        val type: Int,
        val callback: ResultCallback<Device>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.getLocalDevice2(holder.service, type,
                callback.adapt { response: DeviceResponse -> response.localDevice() })
    }

    companion object {

        /**
         * Takes the first entry without an empty check, so the response is expected to hold at
         * least one device.
         */
        fun DeviceResponse.localDevice(): Device =
                deviceList[0] as Device
    }
}
