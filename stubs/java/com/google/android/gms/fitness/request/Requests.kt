// Stand-in for Google Fit and its local Recording API (play-services-fitness, which no registry
// serves): history read requests, aggregated into buckets of a fixed length.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.LocalDataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(
    val dataType: DataType?,
    val startMillis: Long,
    val endMillis: Long,
    val bucketMillis: Long
) {
    class Builder {
        private var dataType: DataType? = null
        private var startMillis = 0L
        private var endMillis = 0L
        private var bucketMillis = 0L

        /**
         * Only one type is kept, and a source's type only if none is set yet; Google Fit reads
         * every aggregate added.
         */
        fun aggregate(dataSource: DataSource) = apply { if (dataType == null) dataType = dataSource.dataType }

        fun aggregate(dataType: DataType) = apply { this.dataType = dataType }

        fun bucketByTime(duration: Int, unit: TimeUnit) = apply { bucketMillis = unit.toMillis(duration.toLong()) }

        fun setTimeRange(start: Long, end: Long, unit: TimeUnit) = apply {
            startMillis = unit.toMillis(start)
            endMillis = unit.toMillis(end)
        }

        /**
         * Unlike Google Fit, an unset or reversed time range is not rejected here.
         */
        fun build() = DataReadRequest(dataType, startMillis, endMillis, bucketMillis)
    }
}

class LocalDataReadRequest private constructor(
    val dataType: LocalDataType?,
    val startMillis: Long,
    val endMillis: Long,
    val bucketMillis: Long
) {
    class Builder {
        private var dataType: LocalDataType? = null
        private var startMillis = 0L
        private var endMillis = 0L
        private var bucketMillis = 0L

        fun aggregate(dataType: LocalDataType) = apply { this.dataType = dataType }

        fun bucketByTime(duration: Int, unit: TimeUnit) = apply { bucketMillis = unit.toMillis(duration.toLong()) }

        fun setTimeRange(start: Long, end: Long, unit: TimeUnit) = apply {
            startMillis = unit.toMillis(start)
            endMillis = unit.toMillis(end)
        }

        fun build() = LocalDataReadRequest(dataType, startMillis, endMillis, bucketMillis)
    }
}
