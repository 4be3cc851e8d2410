/*
 * Performs one step-sync pass and reschedules itself on the service's handler. run launches the
 * work on an IO coroutine and returns at once. The next pass is therefore queued intervalMinutes
 * later, however long the sync takes and whether or not it fails. The coroutine reads the last
 * sync time and returns early if fewer than intervalMinutes have passed. Otherwise it syncs
 * through StepUpRepository, then calls finishStepSync, stores the new time and refreshes
 * notification 1.
 */
package com.daltedex.stepup.foregroundService

import android.app.NotificationManager
import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HourlyTaskRunnable(private val service: HCForegroundService) : Runnable {

    override fun run() {
        // Each pass launches a new coroutine that is not tied to the service, so quitting the
        // handler thread does not cancel a sync already running.
        CoroutineScope(Dispatchers.IO).launch {
            logInfo(LoggingTag.STEPS_TRACKING, "startWork: StepUploadWorker getting daily total")

            val context = service.applicationContext
            val intervalMinutes = service.intervalMinutes

            val preferences = SharedPreferencesWrapper.instance
                ?: SharedPreferencesWrapper(context).also { SharedPreferencesWrapper.instance = it }
            // A stored value of 0 or less is treated below as never synced.
            val lastUpdateTimeMillis = preferences.getLong(
                "BGEventLastUpdateTime"
            )
            logInfo(LoggingTag.STEPS_TRACKING, "lastUpdateTimeMillis $lastUpdateTimeMillis")

            if (lastUpdateTimeMillis > 0) {
                // Rounds up to whole minutes: stored 10:00, now 10:59:50 gives 60, so the sync
                // runs.
                val elapsedTimeMinutes =
                    (System.currentTimeMillis() - lastUpdateTimeMillis + 59999) / 60000
                logInfo(LoggingTag.STEPS_TRACKING, "elapsedTimeMinutes $elapsedTimeMinutes")

                // If 58 min 30 s have passed since the stored time, the rounded value is 59, which
                // is below 60, so this pass is skipped and the next post an hour later checks
                // again.
                val checkTimeDifference = elapsedTimeMinutes >= intervalMinutes
                logInfo(LoggingTag.STEPS_TRACKING, "checkTimeDifference $checkTimeDifference")

                if (!checkTimeDifference) {
                    return@launch
                }
            } else {
                // First run: store the start time, then sync right away
                HCForegroundService.saveCurrentTime(context)
            }

            try {
                FirebaseCrashlytics.getInstance().log("HCForegroundService:scheduleHourlyTask")

                // Any exception here skips finishStepSync and the time update, so a later pass can
                // sync again once the interval has passed.
                StepUpRepository.syncSteps(isBg = true, throw3cond = true, source = "HCFS")
            } catch (e: Exception) {
                // Only exceptions for which shouldReport is true reach recordException; the rest
                // end the pass without a report.
                if (e.shouldReport()) {
                    recordException(
                        LoggingTag.STEPS_TRACKING,
                        e,
                        "Error running the StepSyncWorker1 worker",
                        true,
                        null
                    )
                }
                return@launch
            }

            try {
                AppUtils.finishStepSync(service.applicationContext)

                logInfo(LoggingTag.STEPS_TRACKING, "StepSyncWorker1 coroutine work is success")

                // The time is stored only after both the sync and finishStepSync succeed, and the
                // elapsed check above compares against this stored time.
                HCForegroundService.saveCurrentTime(context = service.applicationContext)

                val mNotification =
                    NotificationsHelper.createSyncNotification(service.applicationContext)
                val mNotificationManager =
                    service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // This reuses id 1, the foreground notification's id, so it replaces that
                // notification instead of adding a second one.
                mNotificationManager.notify(1, mNotification)
            } catch (e: Exception) {
                if (e.shouldReport()) {
                    recordException(
                        LoggingTag.STEPS_TRACKING,
                        e,
                        "Error running the StepSyncWorker1 worker",
                        true,
                        null
                    )
                }
            }
        }

        // This repost runs right after launch returns, so the delay counts from now and not from
        // the end of the sync.
        service.handler.postDelayed(this, service.intervalMinutes * 60 * 1000)
    }
}
