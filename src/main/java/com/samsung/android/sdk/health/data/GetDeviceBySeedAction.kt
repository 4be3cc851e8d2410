/*
 * Looks up one device by seed through getDeviceBySeed2 and maps the response to a single optional
 * device for the callback.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.device.Device
import com.samsung.android.sdk.health.data.internal.adapt
import com.samsung.android.sdk.health.data.response.DeviceResponse

class GetDeviceBySeedAction(
        val holder: DeviceQueryContext,
        val type: Int,
        val seed: String,
        val callback: ResultCallback<Device?>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.getDeviceBySeed2(holder.service, type, seed,
                callback.adapt { response: DeviceResponse -> response.firstDevice() })
    }

    companion object {

        /**
         * An empty list yields null; otherwise only the first entry is returned, so any extra
         * matches are ignored.
         */
        fun DeviceResponse.firstDevice(): Device? =
                if (deviceList.isEmpty()) null else deviceList[0] as Device?
    }
}
