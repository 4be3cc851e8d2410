/*
 * Decides whether a step-history fetch should ask for 30 days, using network availability and the
 * time of the last extended sync stored in shared preferences. markExtendedHistorySyncDone stores
 * that time, so the resolver returns null until more than six whole days have passed.
 */
package com.daltedex.stepup.repositories

import androidx.core.content.edit
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.network.NetworkModule

internal object HistoryDaysResolver {
    fun resolveHistoryDays(): Int? {
        val shortHistoryDays = 30

        val prefs = AppModule.stepCounterSharedPreferences

        val isInternetAvailable = NetworkModule.isNetworkAvailable()
        val lastSyncTime = prefs.getLong(
            "extended_history_sync_date_epoch_millis",
            0L,
        )
        // With no stored time, the day count is set to the maximum so the age check can never
        // block a first sync. Otherwise the millisecond age is divided by a day's milliseconds,
        // dropping the remainder.
        val daysSinceLastFullSync = if (lastSyncTime > 0) {
            (System.currentTimeMillis() - lastSyncTime) / 86_400_000L
        } else {
            Long.MAX_VALUE
        }
        // Worked example: 6.9 days ago gives 6, so the result is null; 7 days ago gives 7, so the
        // result is 30.
        val shouldFetchFullHistory =
            isInternetAvailable &&
                (lastSyncTime <= 0 || daysSinceLastFullSync > 6)

        return if (shouldFetchFullHistory) {
            shortHistoryDays
        } else {
            null
        }
    }
    fun markExtendedHistorySyncDone(source: String) {
        val now = System.currentTimeMillis()
        logInfo(LoggingTag.STEPS_TRACKING, "$source:markExtendedHistorySyncDone:$now")
        val prefs = AppModule.stepCounterSharedPreferences
        // commit = true writes synchronously, so the stored time is saved before this method
        // returns.
        prefs.edit(commit = true) {
            putLong("extended_history_sync_date_epoch_millis", now)
        }
    }
}
