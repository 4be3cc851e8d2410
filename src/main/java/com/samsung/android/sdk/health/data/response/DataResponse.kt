/*
 * A parcelable page of results: an optional pageToken and a list. The companion Parceler writes
 * the token and then the list, and reads them back in that same order.
 */
package com.samsung.android.sdk.health.data.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class DataResponse<T : Parcelable> private constructor(
    val pageToken: String?,
    val dataList: List<T>
) : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readArrayList(DataResponse::class.java.classLoader) as List<T>)

    companion object : Parceler<DataResponse<*>> {
        // The element type is erased, so every instance created from a parcel is a
        // DataResponse<Parcelable>.
        override fun create(parcel: Parcel): DataResponse<*> = DataResponse<Parcelable>(parcel)

        override fun DataResponse<*>.write(parcel: Parcel, flags: Int) {
            parcel.writeString(pageToken)
            parcel.writeList(dataList)
        }
    }
}
