/*
 * Health Connect implementation of StepDataSource. The latest steps come from a cache in shared
 * preferences, while history and interval reads go to HealthConnectUtils behind
 * HealthConnectRepository.withHealthConnectChecks. isAuthorized checks the setup, and on a real
 * failure it records a disconnection and clears the selected tracker. The TrackerType.dataSource
 * extension picks a source for each tracker type, and Health Connect is the fallback.
 */
package com.daltedex.stepup.repositories

import androidx.core.content.edit
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.healthConnect.HCStepBetweenVo
import com.daltedex.stepup.activities.healthConnect.HealthConnectUtils
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import java.time.ZoneId

class HealthConnectStepDataSource : StepDataSource {
    override fun getLatestSteps(
        tag: String,
        lastRefreshedTimestamp: Long,
        zoneId: ZoneId
    ): StepInformation? {
        // Reads the cached entry stored under "hc_last_step_info", the same key that clear
        // removes.
        return GenericTrackerHelper.getCachedStepInformation(
            tag,
            AppModule.stepCounterSharedPreferences,
            "hc_last_step_info",
            lastRefreshedTimestamp,
            zoneId
        )
    }
    override fun requiresAuthorization() = false

    override suspend fun getStepsSince(
        tag: String,
        startTime: Long,
        zoneId: ZoneId,
        offset: Int?
    ): Result<List<DailyStepInformation>> {
        // The offset is passed on as the number of recent days, and only manual points are asked
        // for.
        val result = fetchHistorySteps(
            source = tag,
            startLocalDate = startTime,
            zoneId = zoneId,
            lastNDays = offset,
            useManualPointsOnly = true
        )

        return if (result.isSuccess) {
            // On success the data is assumed to be non-null. On failure, transformFailureType
            // gives the error the list result type.
            Result.success(result.data!!.dailyStepInformationList)
        } else {
            result.transformFailureType()
        }
    }

    override fun clear() {
        // commit = true writes to disk synchronously, so the keys are gone when clear returns.
        // "HCTodayStepsByOrigin" is removed from both this store and the wrapper below.
        AppModule.stepCounterSharedPreferences.edit(commit = true) {
            remove("hc_last_step_info")
            remove("HCTodayStepsByOrigin")
        }

        AppModule.sharedPreferencesWrapper.remove("HCTodayStepsByOrigin")
        AppModule.sharedPreferencesWrapper.remove("HCStepHistoryManual")
        AppModule.sharedPreferencesWrapper.remove("HCAllSourcesWeeklyData")
    }

    override suspend fun getStepsForInterval(
        tag: String,
        startDate: Long,
        endDate: Long,
        zoneId: ZoneId
    ): Result<List<DailyStepInformation>> {
        return HealthConnectRepository.withHealthConnectChecks(tag) {
            // The cast is unchecked, so a wrong element type would only surface later, when an
            // element is used.
            @Suppress("UNCHECKED_CAST")
            (HealthConnectUtils.getStepsForInterval(tag, startDate, endDate, zoneId) as Result<List<DailyStepInformation>>)
        }
    }

    override suspend fun getStepsForIntervalWithLimit(
        tag: String,
        startDate: Long,
        endDate: Long,
        zoneId: ZoneId,
        offset: Int?
    ): Result<StepInformation> {
        return HealthConnectRepository.withHealthConnectChecks(tag) {
            // The offset argument is not passed on. This reads through getStepsForToday with the
            // given start and end.
            HealthConnectUtils.getStepsForToday(tag, startDate, endDate, zoneId)
        }
    }

    override suspend fun isAuthorized(): Boolean {
        val result = HealthConnectUtils.isHealthConnectSetupSuccessfully("validate")
        // An unreachable service still counts as authorized, so only other setup failures
        // disconnect the tracker.
        return if (result.errorOrNull?.errorCode is ErrorCode.ServiceUnreachable) {
            true
        } else if (result.isSuccess) {
            true
        } else {
            logToCrashlytics(LoggingTag.STEPS_TRACKING, "During validation removed HC")
            // The disconnection error is recorded before the selected tracker is set to NOT_SET.
            AppModule.userSelectedTrackerPreference.notifyTrackerDisconnected(
                TrackerDisconnectionErrorCode.HC
            )
            AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.NOT_SET)
            false
        }
    }

    companion object {
        /**
         * Static for Java callers. The source string is used as the check tag and is also passed
         * to the history read.
         */
        @JvmStatic
        suspend fun fetchHistorySteps(
            source: String,
            startLocalDate: Long,
            zoneId: ZoneId,
            lastNDays: Int? = null,
            useManualPointsOnly: Boolean = false
        ): Result<HCStepBetweenVo> {
            return HealthConnectRepository.withHealthConnectChecks(source) {
                HealthConnectUtils.getHistorySteps(
                    source,
                    startLocalDate,
                    zoneId,
                    lastNDays,
                    useManualPointsOnly
                )
            }
        }
    }
}

/**
 * Where a tracker's steps are read; the wearables that sync to Health Connect are read from it.
 * The sources keep no state of their own, so each read makes a new one.
 */
val TrackerType.dataSource: StepDataSource
    get() = when (this) {
        TrackerType.PHONE -> PhoneRecordingApiDataSource()
        TrackerType.HUAWEI_HEALTH_KIT -> HuaweiHealthKitDataSource()
        TrackerType.GARMIN -> GarminStepDataSource()
        TrackerType.FITBIT -> FitbitStepDataSource()
        TrackerType.SAMSUNG_HEALTH -> SamsungHealthDataSource()
        TrackerType.HEALTH_CONNECT_DISABLED, TrackerType.NOT_SET, TrackerType.NEVER_SET -> NotSetDataSource()
        else -> HealthConnectStepDataSource()
    }
