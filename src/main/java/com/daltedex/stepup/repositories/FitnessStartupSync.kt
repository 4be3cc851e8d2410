/*
 * Decides at startup whether the periodic step sync worker must be scheduled, and schedules it
 * when none is queued. invoke stops early without activity recognition permission and cancels the
 * unique work "StepSyncWorker1". Below Android 14 it then turns scheduling off when Health Connect
 * is set up but background reads are unavailable or not granted. Otherwise checkWorkEnqueued looks
 * up work tagged TrackerConstants.TAG_PERIODIC and schedules only when nothing with that tag is
 * enqueued or running, so repeated startups do not stack duplicate workers.
 */
package com.daltedex.stepup.repositories

import android.content.Context
import android.os.Build
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.healthConnect.HealthConnectUtils
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.backgroundService.StepSyncWorker
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.utlities.hasActivityRecognitionPermission

internal class FitnessStartupSync(
    private val context: Context,
) {
    suspend fun invoke() {
        // Without this permission nothing is cancelled or scheduled, and existing work is left as
        // it is.
        if (!context.hasActivityRecognitionPermission()) return
        var areWorkersEnabled = true
        val workManager = WorkManager.getInstance(context)
        // Runs on every call that passes the permission check, even when scheduling is skipped
        // below.
        workManager.cancelUniqueWork("StepSyncWorker1")
        // UPSIDE_DOWN_CAKE is API 34, so the Health Connect background check applies only to older
        // releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val response = HealthConnectUtils.isHealthConnectSetupSuccessfully(
                "initFitnessRecordingApiAndMigrationDataOnStartup"
            )

            // With Health Connect set up, periodic work only runs when background reads are possible
            if (response.isSuccess && (!HealthConnectUtils.isBackgroundFeatureAvailable() || !HealthConnectUtils.checkHCBackgroundReadPermission())) {
                areWorkersEnabled = false
                if (AppModule.isFeatureEnabled()) {
                    logInfo(
                        LoggingTag.APP,
                        "D:Repository ============= Skipping periodic work due to HealthConnect setup and Android version"
                    )
                }
            }
        }

        if (areWorkersEnabled) {
            checkWorkEnqueued(workManager, context)
        }
    }

    private fun checkWorkEnqueued(
        workManager: WorkManager,
        context: Context
    ) {
        // Queries by tag rather than by unique name, so any worker carrying the periodic tag
        // counts.
        val statuses = workManager.getWorkInfos(
            WorkQuery.Builder
                .fromTags(listOf(TrackerConstants.TAG_PERIODIC))
                .build()
        )

        // get() blocks the calling thread until the query finishes; from StepUpRepository this
        // runs on its IO scope. Succeeded, failed or cancelled work does not count, so it gets
        // rescheduled.
        val areSize = statuses.get().any {
            it.state in listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)
        }

        if (areSize) {
            if (AppModule.isFeatureEnabled()) {
                logInfo(
                    LoggingTag.APP,
                    "D:Repository ============= Worker already enqueued"
                )
            }
            return
        } else {
            if (AppModule.isFeatureEnabled()) {
                logInfo(
                    LoggingTag.APP,
                    "D:Repository ============= Worker not enqueued"
                )
            }
            // Reached only when no tagged worker is enqueued or running.
            StepSyncWorker.schedulePeriodicWork(context)
        }
    }
}
