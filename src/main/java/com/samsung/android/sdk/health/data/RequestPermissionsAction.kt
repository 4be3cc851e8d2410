/*
 * Requests permissions from the store with the set copied into a list. If the store returns an
 * intent, it is launched from the given activity, and the returned list is mapped back to a set
 * for the callback.
 */
package com.samsung.android.sdk.health.data

import android.app.Activity
import com.samsung.android.sdk.health.data.error.InvalidRequestException
import com.samsung.android.sdk.health.data.internal.adapt

class RequestPermissionsAction(
        val holder: ServiceHolder,
        val permissions: Set<*>,
        val callback: ResultCallback<Set<*>>,
        val activity: Activity
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        val intent = store.requestPermissions(holder.service, ArrayList(permissions),
                callback.adapt { list: List<*> -> list.toPermissionSet() })

        // A returned intent means the user still has to grant the permissions.
        if (intent != null) {
            // Any exception from check or startActivity, not only an unusable Activity, is
            // reported to the callback as InvalidRequestException with code 1001.
            try {
                activity.check()
                activity.startActivity(intent)
            } catch (exception: Exception) {
                callback.onFailure(InvalidRequestException(1001, "Invalid instance of Activity"))
            }
        }
    }

    companion object {

        /**
         * HashSet drops both duplicate entries and the ordering of the returned list.
         */
        fun List<*>.toPermissionSet(): Set<*> =
                HashSet(this)
    }
}
