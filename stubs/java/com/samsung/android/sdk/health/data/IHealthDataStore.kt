// Stand-in for the Samsung Health Data SDK: the service interface its actions call, the client
// holders they read, their result callbacks and the activity checks.
package com.samsung.android.sdk.health.data

import android.app.Activity
import android.content.Intent
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.error.InvalidRequestException
import com.samsung.android.sdk.health.data.internal.CompletableCallback
import com.samsung.android.sdk.health.data.request.AggregateRequest
import com.samsung.android.sdk.health.data.request.AssociatedReadRequest
import com.samsung.android.sdk.health.data.request.ChangedDataRequest
import com.samsung.android.sdk.health.data.request.DeleteDataRequest
import com.samsung.android.sdk.health.data.request.InsertDataRequest
import com.samsung.android.sdk.health.data.request.ReadDataRequest
import com.samsung.android.sdk.health.data.request.UpdateDataRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Receives one answer from the service: a result or an error. */
interface IHealthDataCallback {
    fun onResult(result: Any?)
    fun onError(error: HealthDataException)
}

interface IHealthDataStore {
    fun aggregateData(service: String, request: AggregateRequest<*>, callback: IHealthDataCallback)
    fun readData(service: String, request: ReadDataRequest<*>, callback: IHealthDataCallback)
    fun readChanges(service: String, request: ChangedDataRequest<*>, callback: IHealthDataCallback)
    fun readAssociatedData(service: String, request: AssociatedReadRequest, callback: IHealthDataCallback)
    fun getDevice2(service: String, type: Int, deviceId: String, callback: IHealthDataCallback)
    fun getDeviceBySeed2(service: String, type: Int, seed: String, callback: IHealthDataCallback)
    fun getDevicesByManufacturer2(service: String, type: Int, manufacturer: String, callback: IHealthDataCallback)
    fun getDevicesByModel2(service: String, type: Int, model: String, callback: IHealthDataCallback)
    fun getDevices2(service: String, type: Int, from: Int, to: Int, callback: IHealthDataCallback)
    fun getLocalDevice2(service: String, type: Int, callback: IHealthDataCallback)
    fun getGrantedPermissions(service: String, permissions: List<*>, callback: IHealthDataCallback)
    /** Returns an intent to show when the user still has to grant, else null. */
    fun requestPermissions(service: String, permissions: List<*>, callback: IHealthDataCallback): Intent?
    fun insertData(packageName: String, request: InsertDataRequest, callback: CompletableCallback)
    fun updateData(packageName: String, request: UpdateDataRequest, callback: CompletableCallback)
    fun deleteData(packageName: String, request: DeleteDataRequest, callback: CompletableCallback)
}

/** The client as the service knows it. */
class ServiceHolder(val service: String, val packageName: String)

class DeviceQueryContext(val service: String)

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(error: HealthDataException)
}

interface CallbackListener {
    fun onSuccess(result: Any?)
    fun onFailure(error: HealthDataException)
}

object ActivityChecker {
    fun validateReference(activity: Activity?) {
        if (activity == null) throw InvalidRequestException(1001, "Activity is null")
    }

    fun validateActivity(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            throw InvalidRequestException(1001, "Activity is finishing")
        }
    }
}

fun Activity.check() {
    ActivityChecker.validateReference(this)
    ActivityChecker.validateActivity(this)
}

class ContinuationResumeOnCompletion(val continuation: CancellableContinuation<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = (continuation as CancellableContinuation<Unit>).resume(Unit)
}

class ContinuationResumeWithValue(val continuation: CancellableContinuation<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) = (continuation as CancellableContinuation<Any?>).resume(value)
}

class ContinuationResumeWithError(val continuation: CancellableContinuation<*>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = continuation.resumeWithException(error)
}
