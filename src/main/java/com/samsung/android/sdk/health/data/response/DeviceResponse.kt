/*
 * A parcelable wrapper for a Device list. The companion Parceler writes it with writeList and
 * reads it back using Device's class loader so the elements can be rebuilt.
 */
package com.samsung.android.sdk.health.data.response

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.health.data.device.Device
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceResponse private constructor(val deviceList: List<Device>) : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readArrayList(Device::class.java.classLoader) as List<Device>)

    companion object : Parceler<DeviceResponse> {
        override fun create(parcel: Parcel): DeviceResponse = DeviceResponse(parcel)

        override fun DeviceResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeList(deviceList)
        }
    }
}
