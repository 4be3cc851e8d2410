// Stand-in for Google Fit and its local Recording API (play-services-fitness, which no registry
// serves): step data types, fields, values, points, data sets and buckets.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class Field private constructor(val name: String) {
    override fun toString() = name

    companion object {
        @JvmField
        val FIELD_STEPS = Field("steps")
    }
}

class DataType private constructor(val name: String, val fields: List<Field>) {
    override fun toString() = name

    companion object {
        @JvmField
        val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", listOf(Field.FIELD_STEPS))

        @JvmField
        val AGGREGATE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", listOf(Field.FIELD_STEPS))
    }
}

/** An integer field value. */
class Value(private val value: Int) {
    fun asInt() = value

    override fun toString() = value.toString()
}

class DataPoint(
    val dataType: DataType,
    private val startMillis: Long,
    private val endMillis: Long,
    private val values: Map<Field, Int>
) {
    /**
     * A field the point lacks reads as 0 here; Google Fit throws for a field not of the point's
     * type.
     */
    fun getValue(field: Field) = Value(values[field] ?: 0)

    fun getStartTime(unit: TimeUnit) = unit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(unit: TimeUnit) = unit.convert(endMillis, TimeUnit.MILLISECONDS)
}

class DataSet(val dataType: DataType, val dataPoints: List<DataPoint>) {
    fun isEmpty() = dataPoints.isEmpty()
}

class Bucket(private val startMillis: Long, private val endMillis: Long, val dataSets: List<DataSet>) {
    /**
     * DataType has no equals here, so a set is found only by the very constant that labels it, and
     * the two step constants that share one name never match; Google Fit compares types by value.
     */
    fun getDataSet(dataType: DataType): DataSet? = dataSets.firstOrNull { it.dataType == dataType }

    fun getStartTime(unit: TimeUnit) = unit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(unit: TimeUnit) = unit.convert(endMillis, TimeUnit.MILLISECONDS)
}

class DataSource private constructor(val dataType: DataType?, val type: Int, val streamName: String?) {
    class Builder {
        private var dataType: DataType? = null
        private var type = TYPE_RAW
        private var streamName: String? = null

        /**
         * The package name is dropped here; Google Fit keeps it as the source's app.
         */
        fun setAppPackageName(packageName: String) = this

        fun setDataType(dataType: DataType) = apply { this.dataType = dataType }

        fun setType(type: Int) = apply { this.type = type }

        fun setStreamName(streamName: String) = apply { this.streamName = streamName }

        fun build() = DataSource(dataType, type, streamName)
    }

    companion object {
        const val TYPE_RAW = 0
        const val TYPE_DERIVED = 1
    }
}

class LocalField private constructor(val name: String) {
    override fun toString() = name

    companion object {
        @JvmField
        val FIELD_STEPS = LocalField("steps")
    }
}

class LocalDataType private constructor(val name: String, val fields: List<LocalField>) {
    override fun toString() = name

    companion object {
        @JvmField
        val TYPE_STEP_COUNT_DELTA = LocalDataType("com.google.step_count.delta", listOf(LocalField.FIELD_STEPS))

        @JvmField
        val AGGREGATE_STEP_COUNT_DELTA = LocalDataType("com.google.step_count.delta", listOf(LocalField.FIELD_STEPS))
    }
}

/** An integer field value. */
class LocalValue(private val value: Int) {
    fun asInt() = value

    /** Values here are always 32-bit ints (format 1). */
    val format: Int get() = 1

    override fun toString() = value.toString()
}

class LocalDataPoint(
    val dataType: LocalDataType,
    private val startMillis: Long,
    private val endMillis: Long,
    private val values: Map<LocalField, Int>
) {
    fun getValue(field: LocalField) = LocalValue(values[field] ?: 0)

    fun getStartTime(unit: TimeUnit) = unit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(unit: TimeUnit) = unit.convert(endMillis, TimeUnit.MILLISECONDS)

    /** The end of the point's interval. */
    fun getTimestamp(unit: TimeUnit) = getEndTime(unit)
}

class LocalDataSet(val dataType: LocalDataType, val dataPoints: List<LocalDataPoint>)

class LocalBucket(private val startMillis: Long, private val endMillis: Long, val dataSets: List<LocalDataSet>) {
    fun getStartTime(unit: TimeUnit) = unit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(unit: TimeUnit) = unit.convert(endMillis, TimeUnit.MILLISECONDS)
}
