// Stand-in for the Samsung Health Data SDK: the data points a store keeps, the aggregates and
// changes it answers, and the aggregate operations the app asks for.
package com.samsung.android.sdk.health.data.data

import android.os.Parcelable
import com.samsung.android.sdk.health.data.request.AggregateRequest
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
class DataPoint(
    val dataType: String,
    val startLocalDateTime: LocalDateTime,
    val endLocalDateTime: LocalDateTime,
    val count: Long,
    val uid: String = UUID.randomUUID().toString()
) : Parcelable

@Parcelize
class AggregatedData<T>(
    val value: @RawValue T?,
    val startLocalDateTime: LocalDateTime,
    val endLocalDateTime: LocalDateTime
) : Parcelable

@Parcelize
class Change<T : DataPoint>(val upsertDataPoint: @RawValue T) : Parcelable

/** An aggregate over one data type: which points it takes and how it reduces them. */
class AggregateOperation<T, S : AggregateRequest.Builder<T>>(
    val dataType: String,
    private val builder: (AggregateOperation<T, S>) -> S,
    private val reduce: (List<DataPoint>) -> T
) {
    val requestBuilder: S get() = builder(this)

    fun apply(points: List<DataPoint>): T = reduce(points)
}
