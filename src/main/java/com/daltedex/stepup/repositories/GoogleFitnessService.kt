/*
 * Subscribes the device to the local step-count recording API from Google Play services. Both
 * entry points require activity recognition permission before calling subscribe. subscribe first
 * checks Play services availability, and on failure only reports the error code. On success it
 * records a persistent hasRecordingApiBeenSubscribedOnce flag that setConnectionCallback reads, so
 * the callback fires only after an actual subscription.
 */
package com.daltedex.stepup.repositories

import android.os.Bundle
import androidx.core.content.edit
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.fitness.LocalRecordingClient
import com.google.android.gms.fitness.data.LocalDataType
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.utlities.hasActivityRecognitionPermission
import com.daltedex.stepup.utlities.isRecordingPermissionGranted

class GoogleFitnessService : FitnessPlatformContract {
    override fun setConnectionCallback(callback: (() -> Unit)?) {
        val hasRecordingApiBeenSubscribedOnce =
            AppModule.stepCounterSharedPreferences.getBoolean("hasRecordingApiBeenSubscribedOnce", false)

        val isPermissionGranted = AppModule.context.isRecordingPermissionGranted

        // Resubscribes when no subscription has ever succeeded or recording permission is missing.
        // Otherwise the callback is never invoked.
        if (!hasRecordingApiBeenSubscribedOnce || !isPermissionGranted) {
            if (AppModule.applicationContext.hasActivityRecognitionPermission()) {
                subscribe { callback?.invoke() }
            }
        }
    }

    override fun initConnection() {
        // Exceptions thrown while subscribing are reported rather than allowed to escape
        // initConnection.
        try {
            val isPermissionGranted = AppModule.context.isRecordingPermissionGranted

            if (AppModule.applicationContext.hasActivityRecognitionPermission() && isPermissionGranted) {
                subscribe { }
            }
        } catch (throwable: Exception) {
            recordException(
                tag = LoggingTag.STEPS_TRACKING,
                throwable = throwable,
                message = "GoogleFitnessService.initConnection failed",
                setCrashlyticsUserId = true,
                customKeys = null
            )
        }
    }

    /**
     * callback runs only from the task's success listener, so it does not run when Play services
     * is unavailable or the subscription fails.
     */
    fun subscribe(callback: () -> Unit) {
        val msgKey = "PS"
        val errorCode =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(AppModule.applicationContext, 241500000)

        val bundle = Bundle()
        bundle.putBoolean("isActivityContext", false)

        // A nonzero availability code is reported with its name from getErrorString and an
        // analytics event, and no subscription is attempted.
        if (errorCode != 0) {
            recordException(
                tag = LoggingTag.STEPS_TRACKING,
                throwable = PlayServiceAvailabilityException(),
                message = "$msgKey:errorCode:$errorCode:${getErrorString(errorCode)}",
                setCrashlyticsUserId = true,
                customKeys = null
            )

            FirebaseAnalyticsHelper.getAppEventsLogger(AppModule.context)
                .logEvent("GooglePlayServicesOutdatedV1", bundle)
        } else {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag = LoggingTag.APP, message = "D:FitnessLocal:subscribe")
            }
            // Subscribes to step count deltas and attaches failure and success listeners to the
            // returned task.
            val task =
                LocalRecordingClient(AppModule.context).subscribe(LocalDataType.TYPE_STEP_COUNT_DELTA)

            task.addOnFailureListener { exception ->
                val subscribeErrorMessage = "subscriptionFailed"
                recordException(
                    tag = LoggingTag.STEPS_TRACKING, throwable = exception,
                    message = subscribeErrorMessage, setCrashlyticsUserId = true, customKeys = mapOf("unique" to subscribeErrorMessage)
                )
                FirebaseAnalyticsHelper.getAppEventsLogger(AppModule.context)
                    .logEvent(subscribeErrorMessage, bundle)
            }
            task.addOnSuccessListener {
                // The flag is committed before callback runs, so a later setConnectionCallback
                // sees the subscription as done.
                AppModule.stepCounterSharedPreferences.edit(commit = true) {
                    putBoolean("hasRecordingApiBeenSubscribedOnce", true)
                }
                callback()
            }
        }
    }
}
