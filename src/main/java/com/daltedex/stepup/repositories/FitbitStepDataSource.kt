/*
 * Serves Fitbit step data through the StepDataSource contract: authorization checks report true,
 * range queries go to FitbitRepository, and the latest steps come from a cached preferences entry.
 * clear removes the Fitbit cache entries and the wearable values for yesterday.
 */
package com.daltedex.stepup.repositories

import androidx.core.content.edit
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import java.time.ZoneId

class FitbitStepDataSource : StepDataSource {
    override fun requiresAuthorization(): Boolean = true

    override suspend fun isAuthorized(): Boolean = true

    override suspend fun getStepsSince(
        userId: String,
        startMillis: Long,
        zoneId: ZoneId,
        limit: Int?,
    ): Result<List<DailyStepInformation>> = FitbitRepository.callApiFitbit(userId, startMillis, zoneId, limit)

    override suspend fun getStepsForIntervalWithLimit(
        userId: String,
        startMillis: Long,
        endMillis: Long,
        zoneId: ZoneId,
        limit: Int?,
    ): Result<StepInformation> = FitbitRepository.getStepsForToday(
        userId,
        startMillis,
        endMillis,
        zoneId,
        limit
    )

    /**
     * Reads only the cached fitbit_last_step_info entry through the helper, with minTimeMillis and
     * zoneId passed along; no network call is made, so it is not suspend.
     */
    override fun getLatestSteps(
        userId: String,
        minTimeMillis: Long,
        zoneId: ZoneId,
    ): StepInformation? = GenericTrackerHelper.getCachedStepInformation(
        userId,
        AppModule.stepCounterSharedPreferences,
        "fitbit_last_step_info",
        minTimeMillis,
        zoneId
    )

    override fun clear() {
        AppModule.stepCounterSharedPreferences
            .edit(commit = true) {
                remove("fitbit_last_step_info")
                remove("fitbit_history_response_string")
                remove("fitbit_history_last_query_time")
            }
        // Also resets the wearable yesterday key and step count kept in AppPref.
        with(AppPref) {
            ybWearableYesterdayKey = null
            ybWearableYesterdaySteps = null
        }
    }
}
