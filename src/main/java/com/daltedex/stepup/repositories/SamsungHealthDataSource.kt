/*
 * Supplies step data from Samsung Health by forwarding the interval, history and today queries to
 * SamsungHealthRepository, while the latest count is read from a cached entry in the step counter
 * shared preferences. It reports itself authorized without checking, and clear removes that cached
 * entry together with two other Samsung keys.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import java.time.ZoneId

class SamsungHealthDataSource : StepDataSource {
    /**
     * Always true, so the inherited ensureConnected also returns true for this source.
     */
    override suspend fun isAuthorized(): Boolean {
        return true
    }

    override fun requiresAuthorization(): Boolean? = false

    override suspend fun getStepsForInterval(
        userId: String,
        startTime: Long,
        endTime: Long,
        zoneId: ZoneId,
    ): Result<List<DailyStepInformation>> {
        return SamsungHealthRepository.getStepsForInterval(
            userId,
            startTime,
            endTime,
            zoneId,
        )
    }

    override suspend fun getStepsSince(
        userId: String,
        startTime: Long,
        zoneId: ZoneId,
        limit: Int?,
    ): Result<List<DailyStepInformation>> {
        // The limit is passed on as the repository's history range.
        return SamsungHealthRepository.getHistorySteps(
            userId,
            startTime,
            zoneId,
            limit,
        )
    }

    override suspend fun getStepsForIntervalWithLimit(
        userId: String,
        startTime: Long,
        endTime: Long,
        zoneId: ZoneId,
        limit: Int?,
    ): Result<StepInformation> {
        // An interval query with a limit is answered by the repository's today query, which
        // returns one StepInformation.
        return SamsungHealthRepository.getStepsForToday(
            userId,
            startTime,
            endTime,
            zoneId,
            limit,
        )
    }

    override fun getLatestSteps(
        userId: String,
        startTime: Long,
        zoneId: ZoneId,
    ): StepInformation? {
        // The cache key must match the one clear removes.
        return GenericTrackerHelper.getCachedStepInformation(
            userId,
            AppModule.stepCounterSharedPreferences,
            "samsung_health_last_step_info",
            startTime,
            zoneId,
        )
    }

    override fun clear() {
        // commit writes the removals before clear returns, unlike apply on the editor, which
        // writes in the background.
        AppModule.stepCounterSharedPreferences.edit().apply {
            remove("samsung_health_last_step_info")
            remove("samsung_activity")
            remove("samsung_health_connect_exception")
        }.commit()
    }
}
