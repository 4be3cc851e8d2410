/*
 * Extension shortcuts on HealthDataStore that turn a data type or an aggregate operation, plus a
 * builder lambda, into a finished request and pass it to the matching store call. Each helper
 * takes the builder the type supplies and runs the lambda with it as receiver. It then builds the
 * request and suspends in the store method. Only read and aggregate let the lambda be omitted,
 * which gives a request with default settings.
 */
package com.samsung.android.sdk.health.data.helper

import com.samsung.android.sdk.health.data.HealthDataStore
import com.samsung.android.sdk.health.data.data.AggregateOperation
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.data.Change
import com.samsung.android.sdk.health.data.data.DataPoint
import com.samsung.android.sdk.health.data.request.AggregateRequest
import com.samsung.android.sdk.health.data.request.ChangedDataRequest
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DeleteDataRequest
import com.samsung.android.sdk.health.data.request.InsertDataRequest
import com.samsung.android.sdk.health.data.request.ReadDataRequest
import com.samsung.android.sdk.health.data.request.UpdateDataRequest
import com.samsung.android.sdk.health.data.response.DataResponse

suspend inline fun <T: DataPoint> HealthDataStore.delete(
    type: DataType.Writeable<T>,
    builder: suspend DeleteDataRequest.BasicBuilder.() -> DeleteDataRequest.BasicBuilder
) {
    // The lambda must return the builder to build, normally its receiver. If it returns some other
    // builder, that builder is the one built.
    deleteData(type.deleteDataRequestBuilder.builder().build())
}

/**
 * S ties the builder type to the data type, so the lambda sees that type's own read options.
 */
suspend inline fun <T: DataPoint, S: ReadDataRequest.Builder<T>> HealthDataStore.read(
    type: DataType.Readable<T, S>,
    noinline builder: (suspend S.() -> S)? = null
): DataResponse<T> {
    // Falls back to a fresh default builder when no builder is given or it yields null
    val request = builder?.let { type.readDataRequestBuilder.it() } ?: type.readDataRequestBuilder
    return readData(request.build())
}

suspend inline fun <T, S: AggregateRequest.Builder<T>> HealthDataStore.aggregate(
    aggregateOperation: AggregateOperation<T, S>,
    noinline builder: (suspend S.() -> S?)? = null
): DataResponse<AggregatedData<T>> {
    // Falls back to a fresh default builder when no builder is given or it yields null
    val request = builder?.let { aggregateOperation.requestBuilder.it() } ?: aggregateOperation.requestBuilder
    // T has no DataPoint bound here, because it is the aggregate's value type wrapped in
    // AggregatedData.
    return aggregateData(request.build())
}

suspend inline fun <T: DataPoint> HealthDataStore.update(
    type: DataType.Writeable<T>,
    builder: suspend UpdateDataRequest.BasicBuilder<T>.() -> UpdateDataRequest.BasicBuilder<T>
) {
    val request = type.updateDataRequestBuilder.builder()
    updateData(request.build())
}

suspend inline fun <T: DataPoint> HealthDataStore.insert(
    type: DataType.Writeable<T>,
    builder: suspend InsertDataRequest.BasicBuilder<T>.() -> InsertDataRequest.BasicBuilder<T>
) {
    insertData(
        type.insertDataRequestBuilder.builder().build()
    )
}

/**
 * Yields change records rather than data points, which is why the type must be ChangeReadable.
 */
suspend inline fun <T: DataPoint> HealthDataStore.readChange(
    type: DataType.ChangeReadable<T>,
    builder: suspend ChangedDataRequest.BasicBuilder<T>.() -> ChangedDataRequest.BasicBuilder<T>
) : DataResponse<Change<T>> {
    return readChanges(type.changedDataRequestBuilder.builder().build())
}
