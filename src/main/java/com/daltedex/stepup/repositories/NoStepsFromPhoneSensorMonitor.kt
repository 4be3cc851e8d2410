/*
 * Detects a phone sensor that recorded no steps today although the phone history shows steps
 * yesterday, and logs this as NoStepsFromPhoneSensorTodayError. maybeReportAfterPhoneHistory takes
 * today's date and hour from nowZoned, gets yesterday's count with findYesterdayPhoneSteps, and
 * passes everything to reportNoStepsToday, which applies every check and stores the reported date
 * in shared preferences.
 */
package com.daltedex.stepup.repositories

import androidx.core.content.edit
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.recordExceptionWithDefaults
import com.daltedex.stepup.exception.NoStepsFromPhoneSensorTodayError
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.utlities.StepUpUtils
import com.daltedex.stepup.utlities.formatDate
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException

/**
 * Reports [NoStepsFromPhoneSensorTodayError] when, at or after 5 PM local time, today's on-device steps are
 * still 0 while yesterday has positive steps in the phone step history. Reports at most once per day.
 */
internal object NoStepsFromPhoneSensorMonitor {

    /**
     * A failure other than cancellation is logged and swallowed, so callers never receive an
     * exception from this method.
     */
    fun maybeReportAfterPhoneHistory(
        logPrefix: String,
        todayPhoneStepInformation: StepInformation?,
        phoneStepHistory: List<DailyStepInformation>?,
        zoneId: ZoneId,
        nowZoned: ZonedDateTime,
    ) {
        try {
            // Today's date and hour come from nowZoned's own zone, while history dates are
            // formatted in zoneId.
            val todayDate = nowZoned.toLocalDate()
            // A missing StepInformation or a null step value counts as 0 steps, so it can trigger
            // a report.
            val todaySteps = todayPhoneStepInformation?.step ?: 0
            val yesterdaySteps = findYesterdayPhoneSteps(phoneStepHistory, zoneId, todayDate)
            reportNoStepsToday(
                logPrefix = logPrefix,
                todayPhoneSteps = todaySteps,
                yesterdaySteps = yesterdaySteps,
                todayDate = todayDate.toString(),
                localHour = nowZoned.hour,
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            recordException(
                tag = LoggingTag.STEPS_TRACKING,
                throwable = e,
                message = "$logPrefix NoStepsFromPhoneSensorMonitor:maybeReportAfterPhoneHistory failed",
            )
        }
    }

    fun reportNoStepsToday(
        logPrefix: String,
        todayPhoneSteps: Int,
        yesterdaySteps: Int?,
        todayDate: String,
        localHour: Int,
    ) {
        // Nothing is reported before hour 17, with any nonzero count today, or when yesterday is
        // missing or not positive. For example, hour 18, 0 steps today and 4200 yesterday passes
        // all four checks.
        if (localHour < 17) return
        if (todayPhoneSteps != 0) return
        val ys = yesterdaySteps ?: return
        if (ys <= 0) return

        val prefs = AppModule.stepCounterSharedPreferences
        val lastReported = prefs.getString(KEY_LAST_REPORTED_DATE, null)
        // Only the last reported day is stored, so a second call on the same day stops here.
        if (lastReported == todayDate) return

        val message = StringBuilder(logPrefix)
            .append(" No steps from phone sensor today after 5pm despite yesterday history")
            .append(" today:").append(todayDate)
            .append(" phoneYesterdaySteps:").append(ys)
            .toString()

        recordExceptionWithDefaults(
            tag = LoggingTag.STEPS_TRACKING,
            throwable = NoStepsFromPhoneSensorTodayError(
                "No steps from phone sensor today after 5pm despite yesterday history",
            ),
            message = message,
            customKeys = mapOf(
                "todayDate" to todayDate,
                "phoneTodaySteps" to todayPhoneSteps,
                "phoneYesterdaySteps" to ys,
                "localHour" to localHour,
            ),
        )

        // The date is committed synchronously and only after recording. If recording throws, the
        // date stays unsaved and a later call that day can retry.
        prefs.edit(commit = true) { putString(KEY_LAST_REPORTED_DATE, todayDate) }
    }

    /** Steps of the day before [todayDate] in the phone step history, or null when that day is absent. */
    fun findYesterdayPhoneSteps(
        phoneStepHistory: List<DailyStepInformation>?,
        zoneId: ZoneId,
        todayDate: LocalDate,
    ): Int? = phoneStepHistory
        ?.takeIf { it.isNotEmpty() }
        ?.let { history ->
            val yesterdayLocalDateStr = todayDate.minusDays(1).toString()
            // Yesterday is todayDate minus one day in ISO text. Each entry's date is formatted in
            // zoneId and compared as a string, and the first match supplies the steps.
            val formatter = StepUpUtils.getDateFormatter()
            history.firstOrNull { formatDate(it.date, formatter, zoneId) == yesterdayLocalDateStr }
        }
        ?.steps

    /**
     * This key is separate from InflatedStepsMonitor's key, so the two monitors track their
     * reported dates independently.
     */
    private const val KEY_LAST_REPORTED_DATE = "NoStepsFromPhoneSensorMonitor_lastReportedDate"
}
