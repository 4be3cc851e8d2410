/*
 * Looks up one device by id through the store's getDevice2 and reports at most one device to the
 * callback.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.device.Device
import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.response.DeviceResponse

class GetDeviceAction(
        val holder: DeviceQueryContext,
        val type: Int,
        val deviceId: String,
        val callback: ResultCallback<Device?>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.getDevice2(holder.service, type, deviceId,
                callback.adapt { response: DeviceResponse -> response.firstDevice() })
    }

    companion object {

        /**
         * Returns null for an empty list and otherwise the first entry, so with two matches the
         * second is dropped.
         */
        fun DeviceResponse.firstDevice(): Device? =
                if (deviceList.isEmpty()) null else deviceList[0] as Device?
    }
}
