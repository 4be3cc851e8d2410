/*
 * Runs an hourly background step sync through WorkManager. schedulePeriodicWork enqueues one
 * uniquely named periodic request that needs a network connection. When it fires, doWork checks
 * syncStepsInBackground, runs StepUpRepository.syncSteps on the IO dispatcher and then calls
 * AppUtils.finishStepSync. A skipped sync and a completed one both report success, while any
 * exception is optionally reported and ends the run as failure.
 */
package com.daltedex.stepup.backgroundService

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.syncStepsInBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class StepSyncWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Returning Result.failure rather than retry means a failed run is not retried early; the
     * periodic request simply runs again in its next period.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val appCtx = applicationContext
                // When this gate is false nothing is synced, yet the run still counts as success
                // below.
                if (syncStepsInBackground(appCtx)) {
                    FirebaseCrashlytics.getInstance().log("StepSyncWorker")
                    StepUpRepository.syncSteps(isBg = true, throw3cond = true, source = "SSW")
                    // Reached only when syncSteps returned without throwing.
                    AppUtils.finishStepSync(appCtx)
                } else {
                    logInfo(LoggingTag.STEPS_TRACKING, "StepSyncWorker sync is skipped")
                }
                logInfo(LoggingTag.STEPS_TRACKING, "StepSyncWorker coroutine work is success")
                Result.success()
            } catch (e: Exception) {
                if (e.shouldReport()) {
                    recordException(LoggingTag.STEPS_TRACKING, e, "Error running the StepSyncWorker worker", true, null)
                }
                Result.failure()
            }
        }
    }

    companion object {
        fun schedulePeriodicWork(applicationContext: Context) {
            if (AppModule.isDebugLoggingEnabled()) {
                logInfo(LoggingTag.APP, "D:schedulePeriodicWork: ======== ")
            }
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val periodicRequest = PeriodicWorkRequest.Builder(
                StepSyncWorker::class.java, 1, TimeUnit.HOURS
            ).setConstraints(constraints)
                .addTag("StepSyncWorker1")
                .setInitialDelay(1, TimeUnit.SECONDS)
                .build()
            // Enqueuing under a fixed unique name with UPDATE keeps at most one such periodic job,
            // so calling this again, for example on every app start, updates the existing request
            // instead of adding a second.
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                "StepSyncWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                periodicRequest
            )
        }
    }
}
