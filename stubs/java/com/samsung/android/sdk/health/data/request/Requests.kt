// Stand-in for the Samsung Health Data SDK: data types and the requests the app builds.
package com.samsung.android.sdk.health.data.request

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.health.data.data.AggregateOperation
import com.samsung.android.sdk.health.data.data.DataPoint
import java.time.LocalDateTime

abstract class DataType<T : DataPoint, S : ReadDataRequest.Builder<T>>(val name: String) : Parcelable {
    interface Readable<T : DataPoint, S : ReadDataRequest.Builder<T>> {
        val readDataRequestBuilder: S
    }

    interface Writeable<T : DataPoint> {
        val insertDataRequestBuilder: InsertDataRequest.BasicBuilder<T>
        val updateDataRequestBuilder: UpdateDataRequest.BasicBuilder<T>
        val deleteDataRequestBuilder: DeleteDataRequest.BasicBuilder
    }

    interface ChangeReadable<T : DataPoint> {
        val changedDataRequestBuilder: ChangedDataRequest.BasicBuilder<T>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    class StepsType private constructor() :
        DataType<DataPoint, ReadDataRequest.Builder<DataPoint>>("steps"),
        Readable<DataPoint, ReadDataRequest.Builder<DataPoint>>, Writeable<DataPoint>, ChangeReadable<DataPoint> {
        override val readDataRequestBuilder get() = ReadDataRequest.Builder<DataPoint>(this)
        override val insertDataRequestBuilder get() = InsertDataRequest.BasicBuilder<DataPoint>()
        override val updateDataRequestBuilder get() = UpdateDataRequest.BasicBuilder<DataPoint>()
        override val deleteDataRequestBuilder get() = DeleteDataRequest.BasicBuilder(this)
        override val changedDataRequestBuilder get() = ChangedDataRequest.BasicBuilder<DataPoint>(this)

        companion object {
            @JvmField
            val INSTANCE = StepsType()

            /** Sum of the steps counted in each group. */
            @JvmField
            val TOTAL = AggregateOperation<Long, AggregateRequest.LocalTimeBuilder<Long>>(
                "steps", { AggregateRequest.LocalTimeBuilder(it) }, { points -> points.sumOf { it.count } })

            @JvmField
            val CREATOR = object : Parcelable.Creator<StepsType> {
                override fun createFromParcel(source: Parcel): StepsType = INSTANCE.also { source.readString() }
                override fun newArray(size: Int) = arrayOfNulls<StepsType>(size)
            }
        }
    }
}

object DataTypes {
    @JvmField
    val STEPS = DataType.StepsType.INSTANCE
}

class LocalTimeFilter private constructor(val start: LocalDateTime, val end: LocalDateTime) {
    companion object {
        @JvmStatic
        fun of(start: LocalDateTime, end: LocalDateTime) = LocalTimeFilter(start, end)
    }
}

enum class LocalTimeGroupUnit { HOURLY, DAILY }

class LocalTimeGroup private constructor(val unit: LocalTimeGroupUnit, val multiplier: Int) {
    /** Start of the group after the one starting at start. */
    fun next(start: LocalDateTime): LocalDateTime = when (unit) {
        LocalTimeGroupUnit.HOURLY -> start.plusHours(multiplier.toLong())
        LocalTimeGroupUnit.DAILY -> start.plusDays(multiplier.toLong())
    }

    companion object {
        @JvmStatic
        fun of(unit: LocalTimeGroupUnit, multiplier: Int) = LocalTimeGroup(unit, multiplier)
    }
}

enum class Ordering { ASC, DESC }

class AggregateRequest<T>(
    val operation: AggregateOperation<T, *>,
    val timeFilter: LocalTimeFilter,
    val timeGroup: LocalTimeGroup?,
    val ordering: Ordering
) {
    abstract class Builder<T> {
        abstract fun build(): AggregateRequest<T>
    }

    class LocalTimeBuilder<T>(private val operation: AggregateOperation<T, *>) : Builder<T>() {
        private var filter: LocalTimeFilter? = null
        private var group: LocalTimeGroup? = null
        private var ordering = Ordering.ASC

        fun setLocalTimeFilterWithGroup(filter: LocalTimeFilter, group: LocalTimeGroup) = apply {
            this.filter = filter
            this.group = group
        }

        fun setOrdering(ordering: Ordering) = apply { this.ordering = ordering }

        override fun build() = AggregateRequest(
            operation, filter ?: throw IllegalStateException("No time filter"), group, ordering)
    }
}

class ReadDataRequest<T : DataPoint>(val dataType: DataType<*, *>) {
    /**
     * This builder takes only the data type. It has none of the time filter, ordering or page
     * settings of the Samsung Health Data SDK read builder, so a read from LocalHealthDataStore
     * returns every stored point of that type.
     */
    open class Builder<T : DataPoint>(private val dataType: DataType<*, *>) {
        fun build() = ReadDataRequest<T>(dataType)
    }
}

class ChangedDataRequest<T : DataPoint>(val dataType: DataType<*, *>) {
    class BasicBuilder<T : DataPoint>(private val dataType: DataType<*, *>) {
        fun build() = ChangedDataRequest<T>(dataType)
    }
}

class InsertDataRequest(val dataList: List<DataPoint>) {
    class BasicBuilder<T : DataPoint> {
        private val dataList = mutableListOf<DataPoint>()

        fun addData(data: T) = apply { dataList.add(data) }

        fun build() = InsertDataRequest(dataList.toList())
    }
}

class UpdateDataRequest(val dataList: List<DataPoint>) {
    class BasicBuilder<T : DataPoint> {
        private val dataList = mutableListOf<DataPoint>()

        fun addData(data: T) = apply { dataList.add(data) }

        fun build() = UpdateDataRequest(dataList.toList())
    }
}

class DeleteDataRequest(val dataType: DataType<*, *>) {
    /**
     * This builder takes no filter, unlike the Samsung Health Data SDK delete builder. A delete in
     * LocalHealthDataStore therefore removes every stored point whose type name matches.
     */
    class BasicBuilder(private val dataType: DataType<*, *>) {
        fun build() = DeleteDataRequest(dataType)
    }
}

class AssociatedReadRequest
