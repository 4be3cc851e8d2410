// Stand-in for the Samsung Health Data SDK: the store the app reads, and a local implementation of it
// that keeps data points in memory, answers aggregates over them and grants what is asked.
package com.samsung.android.sdk.health.data

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.data.Change
import com.samsung.android.sdk.health.data.data.DataPoint
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.AggregateRequest
import com.samsung.android.sdk.health.data.request.ChangedDataRequest
import com.samsung.android.sdk.health.data.request.DeleteDataRequest
import com.samsung.android.sdk.health.data.request.InsertDataRequest
import com.samsung.android.sdk.health.data.request.Ordering
import com.samsung.android.sdk.health.data.request.ReadDataRequest
import com.samsung.android.sdk.health.data.request.UpdateDataRequest
import com.samsung.android.sdk.health.data.response.DataResponse
import java.time.LocalDateTime

interface HealthDataStore {
    suspend fun <T> aggregateData(request: AggregateRequest<T>): DataResponse<AggregatedData<T>>
    suspend fun <T : DataPoint> readData(request: ReadDataRequest<T>): DataResponse<T>
    suspend fun <T : DataPoint> readChanges(request: ChangedDataRequest<T>): DataResponse<Change<T>>
    suspend fun insertData(request: InsertDataRequest)
    suspend fun updateData(request: UpdateDataRequest)
    suspend fun deleteData(request: DeleteDataRequest)
    suspend fun requestPermissions(permissions: Set<Permission>, activity: Activity): Set<Permission>
    suspend fun getGrantedPermissions(permissions: Set<Permission>): Set<Permission>
}

class LocalHealthDataStore(val packageName: String) : HealthDataStore {
    private val points = mutableListOf<DataPoint>()
    private val granted = mutableSetOf<Permission>()

    /** Puts a step count recorded between start and end into the store. */
    @Synchronized
    fun putSteps(start: LocalDateTime, end: LocalDateTime, count: Long) {
        points.add(DataPoint("steps", start, end, count))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Parcelable> response(list: List<Parcelable>): DataResponse<T> {
        val parcel = Parcel.obtain()
        try {
            parcel.writeString(null)
            parcel.writeList(list)
            parcel.setDataPosition(0)
            return DataResponse.create(parcel) as DataResponse<T>
        } finally {
            parcel.recycle()
        }
    }

    override suspend fun <T> aggregateData(request: AggregateRequest<T>): DataResponse<AggregatedData<T>> = synchronized(this) {
        val buckets = mutableListOf<AggregatedData<T>>()
        var bucketStart = request.timeFilter.start
        while (bucketStart.isBefore(request.timeFilter.end)) {
            val next = request.timeGroup?.next(bucketStart) ?: request.timeFilter.end
            val bucketEnd = if (next.isAfter(request.timeFilter.end)) request.timeFilter.end else next
            val inBucket = points.filter {
                it.dataType == request.operation.dataType && !it.startLocalDateTime.isBefore(bucketStart) &&
                    it.startLocalDateTime.isBefore(bucketEnd)
            }
            if (inBucket.isNotEmpty()) {
                buckets.add(AggregatedData(request.operation.apply(inBucket), bucketStart, bucketEnd))
            }
            bucketStart = bucketEnd
        }
        if (request.ordering == Ordering.DESC) buckets.reverse()
        response(buckets)
    }

    override suspend fun <T : DataPoint> readData(request: ReadDataRequest<T>): DataResponse<T> = synchronized(this) {
        response(points.filter { it.dataType == request.dataType.name })
    }

    override suspend fun <T : DataPoint> readChanges(request: ChangedDataRequest<T>): DataResponse<Change<T>> = synchronized(this) {
        response(points.filter { it.dataType == request.dataType.name }.map { Change(it) })
    }

    override suspend fun insertData(request: InsertDataRequest) {
        synchronized(this) { points.addAll(request.dataList) }
    }

    override suspend fun updateData(request: UpdateDataRequest) {
        synchronized(this) {
            val uids = request.dataList.map { it.uid }.toSet()
            points.removeAll { it.uid in uids }
            points.addAll(request.dataList)
        }
    }

    override suspend fun deleteData(request: DeleteDataRequest) {
        synchronized(this) { points.removeAll { it.dataType == request.dataType.name } }
    }

    /**
     * The activity argument is never used and no permission screen appears: every permission asked
     * for is added to the granted set and all of them are returned. The Samsung Health Data SDK
     * instead shows its permission dialog on that activity and returns only the permissions the
     * user grants.
     */
    override suspend fun requestPermissions(permissions: Set<Permission>, activity: Activity): Set<Permission> = synchronized(this) {
        granted.addAll(permissions)
        permissions.toSet()
    }

    override suspend fun getGrantedPermissions(permissions: Set<Permission>): Set<Permission> = synchronized(this) {
        permissions.filter { it in granted }.toSet()
    }
}
