// Stand-in for the Samsung Health Data SDK: turns the app's result callbacks into the service's, and
// keeps the listeners of pending writes by id.
package com.samsung.android.sdk.health.data.internal

import android.os.Handler
import android.os.Looper
import com.samsung.android.sdk.health.data.CallbackListener
import com.samsung.android.sdk.health.data.IHealthDataCallback
import com.samsung.android.sdk.health.data.ResultCallback
import com.samsung.android.sdk.health.data.error.HealthDataException

/** Hands the service's result, passed through mapper, to this callback. */
@Suppress("UNCHECKED_CAST")
fun <R> ResultCallback<*>.adapt(mapper: (R) -> Any?): IHealthDataCallback {
    val callback = this as ResultCallback<Any?>
    return object : IHealthDataCallback {
        override fun onResult(result: Any?) = callback.onSuccess(mapper(result as R))
        override fun onError(error: HealthDataException) = callback.onFailure(error)
    }
}

/** Hands the service's result to this callback as it is. */
fun ResultCallback<*>.adapt(mapper: Nothing?): IHealthDataCallback = adapt { result: Any? -> result }

class CallbackRegistry private constructor() {
    val callbacks = HashMap<Int, CallbackListener>()
    var nextId = 0
    val handler = Handler(Looper.getMainLooper())

    companion object {
        val instance: CallbackRegistry by lazy { CallbackRegistry() }
    }
}

/** The service's callback for the write registered under id; the answer is posted to handler. */
class CompletableCallback(val id: Int, val handler: Handler) : IHealthDataCallback {
    private fun listener(): CallbackListener? =
        synchronized(CallbackRegistry::class.java) { CallbackRegistry.instance.callbacks.remove(id) }

    override fun onResult(result: Any?) {
        val listener = listener() ?: return
        handler.post { listener.onSuccess(result) }
    }

    override fun onError(error: HealthDataException) {
        val listener = listener() ?: return
        handler.post { listener.onFailure(error) }
    }
}
