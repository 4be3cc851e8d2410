// Stand-in for the Samsung Health Data SDK (no registry serves it): the store is a local one kept in
// this process, holding the step records put into it.
package com.samsung.android.sdk.health.data

import android.content.Context

object HealthDataService {
    private var store: LocalHealthDataStore? = null

    @JvmStatic
    @Synchronized
    fun getStore(context: Context): HealthDataStore =
        store ?: LocalHealthDataStore(context.packageName).also { store = it }
}
