/*
 * Chooses how background step syncing runs, based on Health Connect setup, notification
 * permission, background-read support and the Android version. Every path schedules
 * StepSyncWorker's periodic work except one, which cancels the "StepSyncWorker1" unique work and
 * starts HCForegroundService instead.
 */
package com.daltedex.stepup.activities

import android.content.Intent
import android.os.Build
import androidx.work.WorkManager
import com.daltedex.stepup.activities.healthConnect.HealthConnectUtils
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.backgroundService.StepSyncWorker
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.foregroundService.HCForegroundService
import com.daltedex.stepup.foregroundService.NotificationsHelper

internal class ScheduleOrUpdateWorkerBlock(private val activity: MainActivity) {
    suspend fun run() {
        val healthConnectResult =
            HealthConnectUtils.isHealthConnectSetupSuccessfully("scheduleOrUpdateWorker")
        // A null or false dataOrNull both count as not set up, so the periodic worker is used.
        if (healthConnectResult.dataOrNull != true) {
            StepSyncWorker.schedulePeriodicWork(activity)
            return
        } else if (!NotificationsHelper.areNotificationsAllowed(activity)) {
            StepSyncWorker.schedulePeriodicWork(activity)
            return
        } else {
            if (HealthConnectUtils.isBackgroundFeatureAvailable()) {
                if (HealthConnectUtils.checkHCBackgroundReadPermission()) {
                    StepSyncWorker.schedulePeriodicWork(activity)
                    return
                }
            }
            // Reached only when Health Connect is set up, notifications are allowed, and
            // background reads are unavailable or not permitted; for example, on API 33 with no
            // background permission the worker is cancelled and the foreground service started.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
                WorkManager.getInstance(activity).cancelUniqueWork("StepSyncWorker1")
                logInfo(
                    LoggingTag.STEPS_TRACKING,
                    "scheduleOrUpdateWorker: "

                )
                activity.startForegroundService(
                    Intent(
                        activity,
                        HCForegroundService::class.java
                    )
                )

            } else {
                StepSyncWorker.schedulePeriodicWork(activity)
            }
        }
    }
}
