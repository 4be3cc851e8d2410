/*
 * Caches the first page of alerts by wrapping the list in an Alerts object, serializing it with
 * lenient Gson and storing the JSON under one fixed preferences key.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.stepmodel.alerts.Alerts
import com.daltedex.stepup.stepmodel.alerts.AlertsModel

object AlertsRepository {
    @JvmStatic
    fun cacheFirstPage(data: List<AlertsModel>?) {
        // Exceptions are caught and recorded, not rethrown.
        try {
            val alerts = Alerts().apply {
                this.data = data
            }

            AppModule.sharedPreferencesWrapper.putString(ALERT_CACHE_KEY, AppModule.gsonLenient.toJson(alerts))
        } catch (e: Exception) {
            recordException(LoggingTag.APP, e, "Failed to cache alerts first page", true, null)
        }
    }

    private const val ALERT_CACHE_KEY = "alerts:firstpage"
}
