/*
 * Rebuilds the queued reminder notifications on a background coroutine each time it is called. All
 * work tagged "ReminderNotification" is cancelled first. If notifications cannot be shown it stops
 * there. Otherwise it converts the install date to days, uses that to pick one of four lists of
 * day offsets, and turns each offset into a one-time WorkManager request for ReminderWorker,
 * enqueued as unique work named after that offset. Any exception in the block goes to
 * recordException instead of propagating.
 */
package com.daltedex.stepup.utlities

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.backgroundService.ReminderWorker
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.foregroundService.NotificationsHelper

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

import unnamed.logWithTag

object ReminderNotificationScheduler {

    /**
     * Cancels all scheduled reminders and, when notifications can be shown,
     * schedules new reminders based on the number of membership days.
     */
    fun checkAndScheduleNotifications() {
        AppModule.coroutineScope.launchIO(
            block = {
                val application = AppModule.application
                val app = AppModule.applicationContext
                if (!NotificationsHelper.canShowNotification(app)) {
                    if (AppModule.isDebugLoggingEnabled) {
                        logInfo(LoggingTag.APP, "D:Cancelling all scheduled reminders.")
                    }
                    // Cancelling on this path too means that once notifications are disabled,
                    // reminders already queued are removed as well.
                    WorkManager.getInstance(AppModule.applicationContext)
                        .cancelAllWorkByTag("ReminderNotification")

                    return@launchIO
                }
                if (AppModule.isDebugLoggingEnabled) {
                    logInfo(LoggingTag.APP, "D:Cancelling all scheduled reminders.")
                }
                WorkManager.getInstance(AppModule.applicationContext)
                    .cancelAllWorkByTag("ReminderNotification")

                val membershipDays =
                    AppUtils.convertToTimeUnit(AppUtils.getInstallDate(app), TimeUnit.DAYS)
                        .toInt()
                val notificationIntervals = when {
                    // Tests run top-down, so for example 10 days fails the first test and matches
                    // this one, giving offsets 2 to 22. A value of 6 or less lands in the first
                    // list and 36 or more in the last.
                    membershipDays <= 6 -> intArrayOf(1, 2, 4, 6, 9, 12, 16, 21)
                    membershipDays <= 21 -> intArrayOf(2, 4, 6, 8, 11, 14, 17, 22)
                    membershipDays <= 35 -> intArrayOf(2, 4, 7, 10, 14, 18, 22)
                    else -> intArrayOf(3, 6, 9, 12, 15, 18, 22)
                }

                //reminder
                for (days in notificationIntervals) {
                    // Now is read afresh for each offset, so each delay is measured from its own
                    // starting time.
                    val currentTime = LocalDateTime.now()
                    var fireDate = currentTime.plusDays(days.toLong())

                    val hour = fireDate.hour
                    // Clamps the target time into 09:00 to 21:00 of the target day: 07:30 becomes
                    // 09:00:00 and 23:10 becomes 21:00:00. 21:45 stays as is, because only hours
                    // above 21 move, and nanoseconds are never reset.
                    fireDate = when {
                        hour < 9 -> fireDate.withHour(9).withMinute(0).withSecond(0)
                        hour > 21 -> fireDate.withHour(21).withMinute(0).withSecond(0)
                        else -> fireDate
                    }
                    // The delay runs to the clamped time, so a 1-day offset started at 23:10 waits
                    // about 21h50m rather than 24h.
                    val delayMillis = Duration.between(currentTime, fireDate).toMillis()
                    val tag = LoggingTag.APP
                    if (AppModule.isDebugLoggingEnabled) {
                        logWithTag(
                            msg = "D:",
                            tag = tag,
                            className = "Scheduling notification in $days day(s). Current time: $currentTime"
                        )
                    }

                    val dateformatter =
                        fireDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH))
                    if (AppModule.isDebugLoggingEnabled) {
                        logWithTag(
                            msg = "D:",
                            tag = tag,
                            className = "Scheduling notification in $days day(s). Fire date: $dateformatter"
                        )
                    }
                    // The worker receives the formatted fire date and a category ending in the
                    // offset, such as "ReminderNotification4".
                    val data = Data.Builder()
                        .putString("notification_firedate", dateformatter)
                        .putString(
                            "notification_category",
                            "ReminderNotification$days"
                        )
                        .build()


                    val workRequest = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
                        .setInputData(data)
                        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                        .addTag("ReminderNotification")
                        .build()

                    // Each offset has its own unique name. APPEND_OR_REPLACE appends to unfinished
                    // work of that name but replaces a chain that was cancelled or failed. The tag
                    // added above is what the cancel step at the start matches.
                    WorkManager.getInstance(AppModule.getApplicationContext()).enqueueUniqueWork(
                        "ReminderNotification_$days", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest
                    )
                    if (AppModule.isDebugLoggingEnabled) {
                        logInfo(tag, "D:Notification scheduled successfully.")
                    }
                }
            },
            onError = { throwable ->
                recordException(
                    LoggingTag.APP,
                    throwable,
                    "checkAndScheduleNotifications:" + throwable.message,
                    true,
                    null
                )
            }
        )

    }
}
