/*
 * Runs a WorkManager job that logs an analytics event and requests the daily step total with
 * leaderboard sync at most about once per hour. schedule enqueues a unique hourly periodic request
 * that needs a connected network. startWork gates each run on a timestamp kept in shared
 * preferences under "BGEventLastUpdateTime": checkTimeDifference reads it and saveCurrentTime
 * rewrites it, so a run that passes the gate pushes the next eligible run an hour out. Users who
 * are not registered are registered first, and every branch reports its result through the
 * completer.
 */
package com.daltedex.stepup.backgroundService

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.stepsensor.StepHandlerType
import com.daltedex.stepup.stepsensor.StepsHandler
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.googlefit.GooglePlayConnection
import com.daltedex.stepup.userregistration.IUserRegisteredCallback
import com.daltedex.stepup.userregistration.UserRegistration
import java.util.Date
import java.util.concurrent.TimeUnit

class StepJobService(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    companion object {
        private const val TAG: String = "StepJobService"
        /**
         * Repeat interval, in hours, for the periodic request built in schedule.
         */
        private const val STEP_LATENCY: Long = 1
        /**
         * Preference key holding the schedule version that was last used when enqueuing.
         */
        private const val LAST_SCHEDULE = "lastBackgroundSchedule"
        private const val UNIQUE_NAME = "uploadSteps"
        @JvmStatic
        fun schedule(context: Context) {
            val workManager = WorkManager.getInstance(context)
            val prefs = SharedPreferencesWrapper.getInstance(context)

            // Keep the existing work only if it was scheduled with the same schedule version
            val lastScheduleVer = prefs.getInt(LAST_SCHEDULE, 0)
            // KEEP leaves an already enqueued request untouched only when the stored version is
            // 217. Any other value, such as the 0 default on the first call, selects UPDATE, which
            // replaces the existing request's settings.
            val policy =
                if (lastScheduleVer == 217) ExistingPeriodicWorkPolicy.KEEP else ExistingPeriodicWorkPolicy.UPDATE

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val uploadRequest =
                PeriodicWorkRequest.Builder(StepJobService::class.java, STEP_LATENCY, TimeUnit.HOURS).
                setConstraints(constraints).
                build()
            // Because the work has a unique name, repeated calls to schedule never create a second
            // periodic job; the policy decides whether the existing one is kept or updated.
            workManager.enqueueUniquePeriodicWork(
                UNIQUE_NAME,
                policy,
                uploadRequest
            )
            // Written after enqueueing, so later calls read 217 and choose KEEP.
            prefs.putInt(LAST_SCHEDULE, 217)
        }
    }

    /**
     * Returns true when no positive timestamp is stored, and stores the current time in that case.
     * Otherwise it returns true only when at least 60 whole minutes have passed; for example, 59.9
     * minutes truncates to 59 and gives false.
     */
    private fun checkTimeDifference(context: Context): Boolean {
        val sharedPref = SharedPreferencesWrapper.getInstance(context)
        val lastUpdate = sharedPref.getLong("BGEventLastUpdateTime")

        if (lastUpdate <= 0) {
            saveCurrentTime(context)
            return true
        }

        val currentTime = System.currentTimeMillis()
        return TimeUnit.MILLISECONDS.toMinutes(currentTime - lastUpdate) >= 60
    }

    private fun saveCurrentTime(context: Context) {
        val sharedPref = SharedPreferencesWrapper.getInstance(context)
        sharedPref.putLong("BGEventLastUpdateTime", System.currentTimeMillis())
    }

    override fun startWork(): ListenableFuture<Result> {
        // The string the resolver returns is only a debug label for the future, not the work
        // result.
        return CallbackToFutureAdapter.getFuture { completer ->
            Log.d(TAG, "startWork: StepUploadWorker getting daily total")
            if(checkTimeDifference(applicationContext)) {
                // Log event
                var uploadEvent = "StepUpload_Background"
                // Foreground state selects both the event name and whether the step sync runs; a
                // visible app skips the sync but still reports success.
                val inForeground = ActivityRecycleLifeHandler.isAppVisible();
                if(inForeground) {
                    uploadEvent = "StepUpload_Foreground"
                }

                val bundle = Bundle()
                bundle.putInt("HourOfDay", AppUtils.getHourOfDate(Date()))
                bundle.putBoolean("Background", !inForeground)
                val appEventsLogger = FirebaseAnalyticsHelper.getAppEventsLogger(applicationContext)
                appEventsLogger.logEvent(uploadEvent, bundle)

                val connection = GooglePlayConnection.getGooglePlayConnection(applicationContext)
                val stepsHandler = StepsHandler(
                    applicationContext,
                    StepHandlerType.BACKGROUND_UPDATE,
                    connection
                )
                val user = UserRegistration(applicationContext)
                if (user.isUserRegistered) {
                    if (!inForeground) {
                        stepsHandler.getDailyTotalWithLeaderboardSync(true)
                    }
                    completer.set(Result.success())
                } else {
                    // Registration must succeed before the sync runs. A failed registration
                    // reports Result.failure instead of success.
                    user.register(object : IUserRegisteredCallback {
                        override fun onSuccess() {
                            if (!inForeground) {
                                stepsHandler.getDailyTotalWithLeaderboardSync(true)
                            }
                            completer.set(Result.success())
                        }

                        override fun onFailure() {
                            Log.e(TAG, "onRegistrationFailure: User registration failed.")
                            completer.set(Result.failure())
                        }
                    })
                }
                // Runs right after registration is started, on every path through this branch, so
                // even a failed registration resets the hourly gate.
                saveCurrentTime(applicationContext)
            } else {
                // Runs inside the hour skip logging and syncing but still report success.
                completer.set(Result.success())
            }

            "UploadSteps"
        }
    }
}
