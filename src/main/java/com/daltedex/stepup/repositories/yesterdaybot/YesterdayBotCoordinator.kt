/*
 * Computes yesterday's step total for the Yesterday Bot and publishes it through
 * UserRepository.yesterdayBotState, which YesterdayBotComposer reads to build the friend-list row.
 * refresh reads the phone's steps for yesterday, then picks a tracker value. For the two wearable
 * keys it scales the phone value through applyWearableFactor, and for other trackers that need a
 * token it queries the tracker's own data source. applyWearableFactor saves the last wearable
 * total it sees in AppPref, keyed by source and date, so later calls without a wearable list can
 * reuse it.
 */
package com.daltedex.stepup.repositories.yesterdaybot

import com.daltedex.stepup.repositories.dataSource
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.StepDataSource
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.epochMillisToZonedDateTime
import com.daltedex.stepup.utlities.localDateToDate
import com.daltedex.stepup.utlities.localDateToEpochMillis
import com.daltedex.stepup.utlities.StepUpUtils
import com.daltedex.stepup.utlities.formatDate
import com.daltedex.stepup.utlities.groupByFormattedDate
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object YesterdayBotCoordinator {

    /**
     * Scales phoneSteps by how far the wearable total for yesterday exceeds the phone total,
     * capped at the larger total. Example: with a phone total of 4000 and a wearable total of 6000
     * the ratio is 1.5, so phoneSteps 3000 gives 4500, while 5000 gives 7500, which is capped to
     * 6000.
     */
    suspend fun applyWearableFactor(
        userId: String,
        stepDataSource: StepDataSource,
        sourceKey: String,
        phoneSteps: Int,
        dailyStepCountList: List<DailyStepInformation>?,
        samsungDailyStepCountList: List<DailyStepInformation>?,
        yesterdayZoneId: ZoneId,
        yesterday: LocalDate,
        yesterdayStartTimeStampAsEpochMilli: Long,
        yesterdayEndTimeStampAsEpochMilli: Long,
    ): Int {
        val formatter: DateTimeFormatter = StepUpUtils.getDateFormatter()
        val targetKey = formatDate(yesterday.localDateToDate(yesterdayZoneId), formatter, yesterdayZoneId)

        // The phone total comes from the daily list entry for yesterday's formatted date, else
        // from the sum of an interval query, else 0.
        val phoneTotalSteps = dailyStepCountList
            ?.let { groupByFormattedDate(it, formatter, yesterdayZoneId) }
            ?.get(targetKey)
            ?.steps
            ?: stepDataSource.getStepsForInterval(
                userId = userId,
                startTime = yesterdayStartTimeStampAsEpochMilli,
                endTime = yesterdayEndTimeStampAsEpochMilli,
                zoneId = yesterdayZoneId,
            ).dataOrNull?.sumOf { it.steps }
            ?: 0

        // Returning early here keeps the ratio below from dividing by zero.
        if (phoneTotalSteps <= 0) return phoneSteps

        val token = "$userId:yb:p:$phoneTotalSteps"
        val profileSteps = samsungDailyStepCountList
            ?.let { groupByFormattedDate(it, formatter, yesterdayZoneId) }
            ?.get(targetKey)
            ?.steps

        val wearableTargetKey = "$sourceKey:$yesterday"
        // A fresh wearable value is saved under a key made of source and date; without one, the
        // saved value is used only if its key matches, else 0.
        if (profileSteps != null) {
            AppPref.ybWearableYesterdayKey = wearableTargetKey
            AppPref.ybWearableYesterdaySteps = profileSteps
        }
        val sourceTotalSteps = profileSteps
            ?: AppPref.ybWearableYesterdaySteps.takeIf { AppPref.ybWearableYesterdayKey == wearableTargetKey }
            ?: 0
        val tokenWithSource = "$token:w:$sourceTotalSteps:stored:${profileSteps == null}"
        logInfo(LoggingTag.STEPS_TRACKING, tokenWithSource)

        // Taking the maximum keeps the ratio at 1 or more, so the wearable total can only raise
        // the phone figure.
        val totalSteps = maxOf(phoneTotalSteps, sourceTotalSteps)
        val ratio = totalSteps.toDouble() / phoneTotalSteps
        val adjustedPhoneSteps = (phoneSteps * ratio).toInt()
        return minOf(adjustedPhoneSteps, totalSteps)
    }

    suspend fun refresh(
        token: String,
        stepDataSource: StepDataSource,
        sourceType: TrackerType,
        yesterdayZoneId: ZoneId,
        today: ZonedDateTime,
        dailyStepCountList: List<DailyStepInformation>?,
        samsungDailyStepCountList: List<DailyStepInformation>?,
    ) {
        // When ads are not shown the method returns without emitting, so the previous bot state
        // stays in place.
        val user = stepDataSource.takeIf { UserRepository.shouldShowAds() } ?: run {
            if (AppModule.isFeatureEnabled()) {
                logInfo(LoggingTag.STEPS_TRACKING, "D:YB is disabled")
            }
            return
        }
        val yesterdayLocalDate = today.toLocalDate().minusDays(1)
        val yesterdayStartTimeStampAsEpochMilli = yesterdayLocalDate.localDateToEpochMillis(yesterdayZoneId)
        // The cutoff is the current moment shifted back one day, not the end of yesterday; the
        // wearable branch instead ends its interval at the start of today.
        val yesterdayEndTimeStampAsEpochMilli = today.minusDays(1).toInstant().toEpochMilli()
        val yesterdayResultP = user.getStepsForInterval(
            token,
            yesterdayStartTimeStampAsEpochMilli,
            yesterdayEndTimeStampAsEpochMilli,
            yesterdayZoneId
        )
        // Only the first returned entry counts; on failure the log shows the error code instead.
        val yesterdayP = yesterdayResultP.dataOrNull?.firstOrNull()?.steps
        val ytdPSteps = yesterdayP ?: yesterdayResultP.errorOrNull?.errorCode
        logInfo(LoggingTag.STEPS_TRACKING, "$token:p:yb:steps:$ytdPSteps")

        val yesterdayTSteps = when (sourceType.key) {
            "fitbit",
            "garmin" -> applyWearableFactor(
                token,
                stepDataSource,
                sourceType.key,
                yesterdayP ?: 0,
                dailyStepCountList,
                samsungDailyStepCountList,
                yesterdayZoneId,
                today.toLocalDate().minusDays(1),
                yesterdayStartTimeStampAsEpochMilli,
                today.toLocalDate().localDateToEpochMillis(yesterdayZoneId)
            )

            else -> when (sourceType.requiresToken()) {
                // Trackers that need no token give no tracker value, so the phone value is used.
                false -> null
                else -> sourceType.dataSource
                    .getStepsForInterval(
                        token,
                        yesterdayStartTimeStampAsEpochMilli,
                        yesterdayEndTimeStampAsEpochMilli,
                        yesterdayZoneId
                    ).run {
                        dataOrNull?.firstOrNull()?.steps.also {
                            if (isFailed)
                                logInfo(
                                    LoggingTag.STEPS_TRACKING,
                                    "$token:t:yb:steps:${it ?: errorOrNull?.errorCode}"
                                )
                        }
                    }
            }
        }

        // The cutoff is converted to the device zone only for the log line.
        val systemDefaultZoneId = ZoneId.systemDefault()
        val todaySystemDefaultTime =
            yesterdayEndTimeStampAsEpochMilli.epochMillisToZonedDateTime(systemDefaultZoneId)
        logInfo(
            LoggingTag.STEPS_TRACKING,
            "$token:t:yb:steps:$yesterdayTSteps:cutoff:$todaySystemDefaultTime"
        )

        val isHidden = AppPref.isYesterdayBotHidden()
        // The tracker value wins whenever present; the phone value is used only when it is null,
        // and 0 when both are.
        val steps = listOfNotNull(yesterdayTSteps, yesterdayP).firstOrNull() ?: 0
        // The cutoff stored here is the value YesterdayBotComposer shifts forward one day to set
        // the row's date.
        UserRepository.yesterdayBotState.emit(
            YesterdayBotState(
                isHidden = isHidden,
                steps = steps,
                cutoffTimeStamp = yesterdayEndTimeStampAsEpochMilli
            )
        )
    }
}
