/*
 * Stores the user's chosen step tracker as a string under "selected_tracker" in the shared
 * step-counter preferences, and exposes it as direct reads, writes and flows. A change of tracker
 * is written only when the value differs, and it clears the extended-history sync date when the
 * new type supports extended history. A disconnection report saves the tracker name and error code
 * for an in-app popup and logs context to Crashlytics. It also posts a system notification when
 * the app is not visible. Two nested Flow wrappers turn raw preference updates into TrackerType
 * values and into popup tracker names.
 */
package com.daltedex.stepup.repositories

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode
import com.daltedex.stepup.utlities.listenKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserSelectedTrackerPreference {

    /**
     * The same store that the methods below also reach through AppModule when they remove the sync
     * date.
     */
    @JvmField val sharedPreferences = AppModule.stepCounterSharedPreferences

    fun getSelectedTracker(): TrackerType {
        // An absent key reads as "never_set", and a null result falls back to "not_set".
        // TrackerType.fromValue then turns the string into an enum value.
        return sharedPreferences.getString("selected_tracker", "never_set")
            .let { TrackerType.fromValue(it ?: "not_set") }
    }

    fun setSelectedTracker(trackerType: TrackerType) {
        val currentTracker = getSelectedTracker()
        // The values are compared, so selecting the current tracker again writes nothing and keeps
        // the stored sync date.
        if (trackerType.value != currentTracker.value) {
            sharedPreferences.edit()
                .putString("selected_tracker", trackerType.value)
                .apply()

            // The stored sync date is removed with commit, which writes at once, unlike the apply
            // used just above.
            if (trackerType.supportsExtendedHistory()) {
                logInfo(LoggingTag.STEPS_TRACKING, "Cleared extended history sync")
                AppModule.stepCounterSharedPreferences.edit()
                    .remove("extended_history_sync_date_epoch_millis").commit()
            }
        }
    }


    /**
     * Emits a TrackerType for each value the key takes, starting from the default "never_set".
     */
    fun listenToSelectedTracker(): Flow<TrackerType> =
        SelectedTrackerMapFlow(sharedPreferences.listenKey("selected_tracker", "never_set"), this)

    /**
     * An absent key yields "", which the filter flow drops, so no popup is shown.
     */
    fun listenToWearableDisconnectedPopup(): Flow<String> =
        WearableDisconnectedPopupFilterFlow(sharedPreferences.listenKey("show_wearable_disconnected_popup", ""))

    fun notifyTrackerDisconnected(errorCode: TrackerDisconnectionErrorCode) {
        val isAppVisible = ActivityRecycleLifeHandler.appVisible
        logInfo(LoggingTag.STEPS_TRACKING, "Removing selected tracker $isAppVisible")
        val trackerType = getSelectedTracker()
        val trackerName = trackerType.displayName
        // With no tracker selected, nothing is recorded or shown.
        if (trackerType == TrackerType.NEVER_SET || trackerType == TrackerType.NOT_SET) {
            return
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("error_code", errorCode.name)
        crashlytics.log("App Visibility: $isAppVisible")
        crashlytics.log("Current Tracker Name: $trackerName code : $errorCode")

        // These keys drive listenToWearableDisconnectedPopup while the app is in the foreground.
        sharedPreferences.edit()
            .putString("show_wearable_disconnected_popup", trackerName)
            .putString("show_wearable_disconnected_error_code", errorCode.name)
            .apply()

        if (!isAppVisible) {
            val context: Context = AppModule.application
            val channelName = context.getString(R.string.notification_channel_name_other)
            // The ID comes from the tracker name's hash, so a repeated disconnect of the same
            // tracker replaces its earlier notification.
            val notificationId = trackerName.hashCode()
            val title = "\u26a0\ufe0f ${AppModule.application.getString(R.string.dialog_wearable_disconnected_title, trackerName)}"
            val text = context.getString(R.string.dialog_wearable_disconnected_subtitle)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The "other" channel is created only when missing, so later calls reuse the existing
            // one.
            if (notificationManager.getNotificationChannel("other") == null) {
                notificationManager.createNotificationChannel(
                    NotificationChannel("other", channelName, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            val builder = NotificationCompat.Builder(context, "other")
            builder.setSmallIcon(2131231012)
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // Without a launch intent, no notification is posted and the problem is reported
            // instead.
            if (launchIntent == null) {
                recordException(
                    LoggingTag.APP,
                    IllegalStateException("contentIntent is null"),
                    "While showing notification",
                    true,
                    null
                )
            } else {
                // These flags bring an existing app task forward instead of stacking a new
                // activity.
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.setContentTitle(title)
                builder.setContentText(text)
                builder.setAutoCancel(true)
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                builder.setContentIntent(pendingIntent)
                notificationManager.notify(notificationId, builder.build())
            }
            crashlytics.setCustomKey("notification_shown", true)
        } else {
            crashlytics.setCustomKey("notification_shown", false)
        }

        // Recorded as a non-fatal event, carrying the custom keys and log lines set above.
        crashlytics.recordException(IllegalStateException("Tracker disconnected"))
    }


    /**
     * Clears the sync date when the old tracker supports extended history, then resets the
     * selection to NOT_SET through setSelectedTracker, then removes the sync date again whatever
     * the type.
     */
    fun removeSelectedTracker(reason: String) {
        val selectedTracker = getSelectedTracker()
        logInfo(
            LoggingTag.STEPS_TRACKING,
            "Removing selected tracker ${selectedTracker.value}:$reason"
        )
        if (selectedTracker.supportsExtendedHistory()) {
            AppModule.stepCounterSharedPreferences.edit()
                .remove("extended_history_sync_date_epoch_millis").commit()
        }

        setSelectedTracker(TrackerType.NOT_SET)
        logInfo(LoggingTag.STEPS_TRACKING, "Cleared extended history sync")
        AppModule.stepCounterSharedPreferences.edit()
            .remove("extended_history_sync_date_epoch_millis").commit()
    }

    /**
     * Each collect re-collects upstream and maps every value through TrackerType.fromValue, with
     * null mapped as "not_set".
     */
    class SelectedTrackerMapFlow(
        private val upstream: Flow<*>,
        private val preference: UserSelectedTrackerPreference
    ) : Flow<TrackerType> {
        override suspend fun collect(collector: FlowCollector<TrackerType>) {
            upstream.collect { it: Any? ->
                val currentTracker = TrackerType.fromValue(it as String? ?: "not_set")
                collector.emit(currentTracker)
            }
        }
    }

    /**
     * Passes on only real tracker names from the popup key.
     */
    class WearableDisconnectedPopupFilterFlow(
        private val upstream: Flow<*>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect { it: Any? ->
                val trackerName = it as String
                // For example, "" and "not set" are dropped, while a name such as "Band" is
                // emitted.
                if (!trackerName.isBlank() && !trackerName.equals("Not Set", ignoreCase = true)) {
                    collector.emit(trackerName)
                }
            }
        }
    }
}
