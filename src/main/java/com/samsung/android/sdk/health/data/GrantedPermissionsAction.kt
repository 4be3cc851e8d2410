/*
 * Queries granted permissions, converting the set to a list for getGrantedPermissions and
 * converting the returned list back to a set.
 */
package com.samsung.android.sdk.health.data

import com.samsung.android.sdk.health.data.internal.adapt

class GrantedPermissionsAction(
        val holder: ServiceHolder,
        val permissions: Set<*>,
        val callback: ResultCallback<Set<*>>
) : (IHealthDataStore) -> Unit {

    override fun invoke(store: IHealthDataStore) {
        store.getGrantedPermissions(holder.service, ArrayList(permissions),
                callback.adapt { list: List<*> -> list.toPermissionSet() })
    }

    companion object {

        /**
         * HashSet collapses duplicates, so a returned list [a, a, b] becomes {a, b}, and the order
         * is not kept.
         */
        fun List<*>.toPermissionSet(): Set<*> =
                HashSet(this)
    }
}
