/*
 * Connects the Garmin tracker to the app's StepDataSource contract. The latest count is read from
 * a same-day cache through GenericTrackerHelper under the key garmin_last_step_info, and history
 * and interval queries go to GarminRepository. clear removes that key and a stored activity
 * response string, then resets two AppPref wearable fields.
 */
package com.daltedex.stepup.repositories

import androidx.core.content.edit
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.pref.AppPref
import java.time.ZoneId

class GarminStepDataSource : StepDataSource {
    override fun getLatestSteps(userId: String, epochMillis: Long, zoneId: ZoneId): StepInformation? {
        return GenericTrackerHelper.getCachedStepInformation(
            logPrefix = userId,
            preferences = AppModule.stepCounterSharedPreferences,
            preferenceKey = "garmin_last_step_info",
            nowEpochMillis = epochMillis,
            zoneId = zoneId,
        )
    }

    override fun requiresAuthorization(): Boolean = true

    /**
     * forceReset is not passed on, so Garmin history is always fetched from epochMillis in zoneId.
     */
    override suspend fun getStepsSince(userId: String, epochMillis: Long, zoneId: ZoneId, forceReset: Int?): Result<List<DailyStepInformation>> =
        GarminRepository.getHistorySteps(userId, epochMillis, zoneId)

    /**
     * offsetSeconds is ignored, and only the start, the end and the zone reach
     * GarminRepository.getStepsForToday.
     */
    override suspend fun getStepsForIntervalWithLimit(
        userId: String,
        startEpochMillis: Long,
        endEpochMillis: Long,
        zoneId: ZoneId,
        offsetSeconds: Int?
    ): Result<StepInformation> =
        GarminRepository.getStepsForToday(
            userId,
            startEpochMillis,
            endEpochMillis,
            zoneId
        )

    override suspend fun isAuthorized(): Boolean = true

    override fun clear() {
        // commit = true writes synchronously, so a read right after clear finds no cached step
        // info.
        AppModule.stepCounterSharedPreferences.edit(commit = true) {
            remove("garmin_last_step_info")
            remove("garmin_activity_response_string")
        }

        AppPref.ybWearableYesterdayKey = null
        AppPref.ybWearableYesterdaySteps = null
    }
}
