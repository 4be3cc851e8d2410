/*
 * Supplies step data recorded on the phone through the StepDataSource contract, with no
 * authorization needed. Latest steps come from a cached entry in the step counter shared
 * preferences under PREF_NAME, and clear removes that entry. History, interval and
 * limited-interval queries go to PhoneRecordingApiRepository.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.google.android.gms.fitness.result.LocalDataReadResponse
import com.daltedex.stepup.utlities.epochMillisToZonedDateTime
import unnamed.StepsErrorHandler
import unnamed.StepsResponseMapper
import java.time.ZoneId

class PhoneRecordingApiDataSource : StepDataSource {
    /**
     * Always true, consistent with requiresAuthorization returning false.
     */
    override suspend fun isAuthorized(): Boolean = true

    override fun requiresAuthorization(): Boolean = false

    override fun getLatestSteps(
        sourceName: String,
        lastSyncTime: Long,
        timeZone: ZoneId,
    ) = GenericTrackerHelper.getCachedStepInformation(
        sourceName,
        AppModule.stepCounterSharedPreferences,
        PREF_NAME,
        lastSyncTime,
        timeZone,
    )

    /**
     * offsetTime is accepted but not passed on; only the name, sync time and zone reach the
     * repository.
     */
    override suspend fun getStepsSince(
        sourceName: String,
        lastSyncedTime: Long,
        timeZone: ZoneId,
        offsetTime: Int?,
    ) = PhoneRecordingApiRepository
        .getHistorySteps(sourceName, lastSyncedTime, timeZone)

    override fun clear() {
        // commit writes synchronously, so the PREF_NAME entry that getLatestSteps reads is gone
        // before clear returns.
        AppModule.stepCounterSharedPreferences.edit().remove(PREF_NAME).commit()
    }

    override suspend fun getStepsForInterval(
        sourceName: String,
        startTimeMilli: Long,
        endTimeMilli: Long,
        timeZone: ZoneId,
    ): Result<List<DailyStepInformation>> {
        // Both bounds are converted in the same zone, so the fetch window, the response mapper and
        // the error handler all receive identical start and end values.
        val zonedDateTimeStart = startTimeMilli.epochMillisToZonedDateTime(timeZone)
        val zonedDateTimeEnd = endTimeMilli.epochMillisToZonedDateTime(timeZone)
        return PhoneRecordingApiRepository.fetchStepDataFromFitnessApi(
            zonedDateTimeStart,
            zonedDateTimeEnd,
            StepsResponseMapper(timeZone, sourceName, zonedDateTimeStart, zonedDateTimeEnd, 1)
                as (LocalDataReadResponse) -> Result<List<DailyStepInformation>>,
            StepsErrorHandler(sourceName, zonedDateTimeStart, zonedDateTimeEnd, 1)
                as (Exception) -> Result<List<DailyStepInformation>>,
        )
    }

    /**
     * limit is not forwarded; this delegates to getStepsForToday with only the bounds and zone.
     */
    override suspend fun getStepsForIntervalWithLimit(
        sourceName: String,
        startTimeMilli: Long,
        endTimeMilli: Long,
        timeZone: ZoneId,
        limit: Int?,
    ) = PhoneRecordingApiRepository.getStepsForToday(
        sourceName,
        startTimeMilli,
        endTimeMilli,
        timeZone
    )
}
