/*
 * A step data source that reports itself authorized, needs no authorization and supplies no step
 * data: a zero-step interval, an empty history and no latest steps.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import java.time.ZoneId
import java.util.Objects

class HuaweiHealthKitDataSource : StepDataSource {

    override suspend fun isAuthorized(): Boolean = true

    override fun requiresAuthorization(): Boolean = false

    /**
     * Returns the requested interval and zone unchanged with a step count of 0, tagged with the
     * tracker type. Callers therefore get a success result, not an error, and maxHistoryDays is
     * ignored.
     */
    override suspend fun getStepsForIntervalWithLimit(
        userId: String,
        startZoneMillis: Long,
        endZoneMillis: Long,
        zoneId: ZoneId,
        maxHistoryDays: Int?
    ) = Result.success(
        StepInformation(
            0,
            startZoneMillis,
            endZoneMillis,
            TrackerType.HUAWEI_HEALTH_KIT,
            Objects.requireNonNull(zoneId.getId())
        )
    )

    /**
     * Always succeeds with an empty list, whatever the start time.
     */
    override suspend fun getStepsSince(
        userId: String,
        latestTimeMillis: Long,
        zoneId: ZoneId,
        maxHistoryDays: Int?
    ) = Result.success(emptyList<DailyStepInformation>())

    override fun getLatestSteps(
        userId: String,
        startZoneMillis: Long,
        zoneId: ZoneId
    ): StepInformation? = null

    override fun clear() {
        // No-op
    }
}
