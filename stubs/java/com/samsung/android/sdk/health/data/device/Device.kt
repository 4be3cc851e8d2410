// Stand-in for the Samsung Health Data SDK: a device that recorded data.
package com.samsung.android.sdk.health.data.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Device(val id: String) : Parcelable
