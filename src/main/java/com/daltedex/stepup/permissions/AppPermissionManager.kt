/*
 * Decides when to offer a notification pre-permission dialog, queues such offers and shows them in
 * a resumed activity. canShowNotificationPreRequest is the gate. The counting and first-message
 * paths either put a request into a one-slot replaying shared flow or, failing the gate, ask for
 * an in-app review. An activity must call registerNotificationLaunchers while it is being set up,
 * then subscribePrePermissionRequests. That collector turns each queued request into a dialog and
 * then clears the flow with null. handleNotificationPermissionResult stores the system permission
 * outcome in preferences and sends it to analytics.
 */
package com.daltedex.stepup.permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.rating.RatingTier

import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

import unnamed.ActivityResultHandler
import unnamed.NotificationPrePermissionListener
import unnamed.PermissionClickListener
import unnamed.PrePermissionDeniedListener
import unnamed.getStringRes
import unnamed.logWithTag

object AppPermissionManager {

    /**
     * replay = 1 keeps the latest request for a collector that subscribes later, such as an
     * activity resuming after the emit. Null serves as a "consumed" marker that replaces it. With
     * DROP_OLDEST, tryEmit does not fail; a newer request pushes out an older undelivered one.
     */
    private val prePermissionRequests: MutableSharedFlow<ShowNotificationPrePermissionRequest?> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Default value callers can pass as reminderIntervalMinutes; 1200 minutes is 20 hours.
     */
    const val DEFAULT_REMINDER_INTERVAL_MINUTES = 1200

    /**
     * Returns false when the device needs no runtime notification permission or when notifications
     * are already allowed, and true when no previous show time is stored. Otherwise elapsed time
     * is cut to whole minutes and compared with the interval. Shown 90.5 minutes ago with an
     * interval of 60 gives 90 >= 60, which is true; 59,999 ms gives 0 minutes. An interval of 0
     * always passes. abs makes a clock set backwards count as elapsed time.
     */
    @JvmStatic
    fun canShowNotificationPreRequest(
        reminderIntervalMinutes: Int,
        callerForLogging: String
    ): Boolean {
        if (AppModule.isFeatureEnabled) logWithTag(
            "D:",
            "canShowNotificationPreRequest:$callerForLogging",
            LoggingTag.NOTIFICATION
        )
        if (!NotificationsHelper.isPostNotificationsPermissionRequired()) {
            if (AppModule.isFeatureEnabled) logInfo(
                tag = LoggingTag.NOTIFICATION,
                message = "D:canShowNotificationPreRequest:permission not required on this device"
            )
            return false
        }
        if (NotificationsHelper.areNotificationsAllowedInApp()) {
            if (AppModule.isFeatureEnabled) logInfo(
                tag = LoggingTag.NOTIFICATION,
                message = "D:canShowNotificationPreRequest:permission already granted"
            )
            return false
        }
        val prevShowDtMillis: Long? = AppPref.shownNotificationPreRequestDate
        if (prevShowDtMillis == null) return true
        // Elapsed whole minutes since the last pre-request must reach the interval
        val canShow = abs(System.currentTimeMillis() - prevShowDtMillis) / 60000L >= reminderIntervalMinutes
        if (AppModule.isFeatureEnabled) logWithTag(
            "D:",
            "canShowNotificationPreRequest:$callerForLogging:$canShow",
            LoggingTag.NOTIFICATION
        )
        return canShow
    }

    /**
     * Activity result launchers must be registered before the activity is started, so call this
     * during creation. Only the permission launcher's handler gets the optional grant listener;
     * the settings-screen launcher's handler gets null.
     */
    fun ComponentActivity.registerNotificationLaunchers(
        prefChangeAwareOnPermissionGrantListener: ((Boolean) -> Any?)? = null
    ): NotificationLaunchers {
        val activity = this
        val requestAppNotificationsSettingsScreenLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(activity, 1, null)
        )
        val requestPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultHandler(activity, 0, prefChangeAwareOnPermissionGrantListener)
        )
        return NotificationLaunchers(
            permissionLauncher = requestPermissionLauncher,
            settingsLauncher = requestAppNotificationsSettingsScreenLauncher
        )
    }

    /**
     * Non-suspending, so Java and plain callers can use it. The logged result comes from tryEmit,
     * which the buffer settings keep from failing.
     */
    @JvmStatic
    fun enqueuePrePermissionRequest2(request: ShowNotificationPrePermissionRequest) {
        val enqueueResult = prePermissionRequests.tryEmit(request)
        val enqueueResultStr = if (enqueueResult) "true" else "false"
        if (AppModule.isFeatureEnabled) logWithTag(
            "D:",
            "enqueuePrePermissionRequest($enqueueResultStr):" +
                    request.callerForLogging,
            LoggingTag.NOTIFICATION
        )
    }

    /**
     * Records the outcome of the system permission prompt and reports it through
     * FirebaseAnalyticsHelperKotlin.
     */
    @JvmStatic
    fun handleNotificationPermissionResult(
        callerForLogging: String,
        isGranted: Boolean
    ) {
        if (AppModule.isFeatureEnabled) {
            logWithTag("D:", "handleNotificationPermissionResult:$isGranted", LoggingTag.NOTIFICATION)
        }
        // Set whether the user grants or denies, so any answer counts as having asked.
        AppPref.shownNotificationRequest = true
        if (isGranted) {
            AppPref.enabledNotificationsInApp = true
            AppPref.notificationPermissionGrantedAtVersionCode = 1000063
        }
        // Overwritten on every result, so a later denial replaces an earlier cached grant.
        AppPref.cachedNotificationPermissionGranted = isGranted
        FirebaseAnalyticsHelperKotlin.logNotificationPermission(
            callerForLogging,
            isGranted
        )
    }

    suspend fun incrementMessageOrReactionCountAndMaybePrompt(callerForLogging: String){
        // Relies on the internal default shouldSkipDelay = true, so the review branch is reachable
        // from here.
        incrementMessageOrReactionCountAndMaybePromptInternal(callerForLogging)
    }

    private suspend fun incrementMessageOrReactionCountAndMaybePromptInternal(
        callerForLogging: String,
        shouldSkipDelay: Boolean = true
    ) {
        // A missing stored count counts as 0. Each call increments and saves the count before any
        // check.
        val messagesCount = (AppPref.messageAndReactionCount ?: 0) + 1
        AppPref.messageAndReactionCount = messagesCount
        // Only every tenth call goes on. Counts 10, 20 and 30 continue; 11 through 19 return here.
        if (messagesCount % 10 != 0) return
        // Interval 0 turns off the time gate, so only the permission-required and already-granted
        // checks decide.
        val canShowPrePermissionDialog = canShowNotificationPreRequest(
            reminderIntervalMinutes = 0,
            callerForLogging = callerForLogging
        )
        when {
            canShowPrePermissionDialog -> {
                // The one-second pause happens only when the feature flag is off.
                if (!AppModule.isFeatureEnabled) delay(1.seconds)
                enqueuePrePermissionRequest2(
                    ShowNotificationPrePermissionRequest(
                        title = getStringRes(R.string.post_notification_permission_dialog_title),
                        message = getStringRes(R.string.post_notification_pre_permission_dialog_message),
                        source = "Poke_A",
                        callerForLogging = callerForLogging
                    )
                )
            }
            else -> {
                // With the default true, a failed gate leads to an in-app review request with tier
                // 1 instead of the dialog.
                if (shouldSkipDelay) {
                    if (!AppModule.isFeatureEnabled) delay(1.seconds)
                    AppModule.reviewPlatformContract.requestInAppReview(
                        ShowInAppReviewPopupRequest(
                            RatingTier.TIER1,
                            "Poke_A"
                        )
                    )
                }
            }
        }
    }

    suspend fun maybeEnqueueFirstMessageNotificationPrePermissionRequest(
        callerForLogging: String
    ) {
        this.maybeEnqueueFirstMessageNotificationPrePermissionRequestInternal(callerForLogging)
    }

    private suspend fun maybeEnqueueFirstMessageNotificationPrePermissionRequestInternal(
        callerForLogging: String,
        shouldSkipDelay: Boolean = true
    ) {
        // One-shot flag. Once set, this path never offers the dialog again and falls through to
        // the review branch.
        val didAlreadyShowM4First = AppPref.shownNotificationPreReqAfterFirstMsgSent
        val canShowPrePermissionDialog = !didAlreadyShowM4First && canShowNotificationPreRequest(
            reminderIntervalMinutes = 0,
            callerForLogging = callerForLogging
        )
        when {
            canShowPrePermissionDialog -> {
                if (!AppModule.isFeatureEnabled) delay(1.seconds)
                // persistPostNotificationPermissionsShown = false is handed to the show listener.
                // onComplete sets the one-shot flag only after the dialog flow finishes, or at
                // once when the permission isn't required.
                enqueuePrePermissionRequest2(
                    ShowNotificationPrePermissionRequest(
                        title = getStringRes(R.string.post_notification_permission_dialog_title),
                        message = getStringRes(R.string.post_notification_pre_permission_dialog_message),
                        source = "Poke_A",
                        persistPostNotificationPermissionsShown = false,
                        onComplete = {
                            AppPref.shownNotificationPreReqAfterFirstMsgSent = true
                        },
                        callerForLogging = callerForLogging
                    )
                )
            }
            else -> {
                if (shouldSkipDelay) {
                    if (!AppModule.isFeatureEnabled) delay(1.seconds)
                    AppModule.reviewPlatformContract.requestInAppReview(
                        ShowInAppReviewPopupRequest(
                            RatingTier.TIER1,
                            "Poke_A"
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog, so the user must pick a button to dismiss it. The positive
     * listener gets the launchers so it can start the permission or settings flow; both listeners
     * get onComplete.
     */
    fun showNotificationPrePermissionDialog(
        activity: ComponentActivity,
        launchers: NotificationLaunchers,
        title: String,
        message: String?,
        source: String,
        persistPostNotificationPermissionsShown: Boolean = true,
        onComplete: () -> Unit = {},
        cafHandlingDoNotShowAgain: (() -> Any?)? = null,
        callerForLogging: String
    ) {
        if (AppModule.isFeatureEnabled) logWithTag(
            "D:",
            "showNotificationPrePermissionDialog:${callerForLogging}",
            LoggingTag.NOTIFICATION
        )
        // onComplete still runs on this early exit, so flags the caller sets there are recorded
        // even without a dialog.
        if (!NotificationsHelper.isPostNotificationsPermissionRequired()) {
            onComplete()
            return
        }
        val builder = AlertDialog.Builder(activity, R.style.DialogTheme).apply {
            setTitle(title)
            setCancelable(false)
            if (message != null) setMessage(message)

            setPositiveButton(
                2131887022,
                PermissionClickListener(
                    cafHandlingDoNotShowAgain,
                    source,
                    launchers,
                    onComplete
                )
            )

            setNegativeButton(
                2131887020,
                PrePermissionDeniedListener(
                    source,
                    onComplete
                )
            )
        }
        val dialog = builder.create()
        // The listener is attached before show() so it fires for this display. It receives source
        // and the persist flag.
        dialog.setOnShowListener(
            NotificationPrePermissionListener(
                source,
                persistPostNotificationPermissionsShown
            )
        )
        dialog.show()
    }

    /**
     * Collects requests only while the activity is at least RESUMED. repeatOnLifecycle cancels the
     * collector below that state and restarts it on the next resume, so the replayed request waits
     * until an activity can show it.
     */
    fun AppCompatActivity.subscribePrePermissionRequests(
        launchers: NotificationLaunchers
    ) {
        lifecycleScope.launchMainWithGlobalExceptionHandler({
            this@subscribePrePermissionRequests.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // filterNotNull skips the null marker emitted after each dialog.
                prePermissionRequests.filterNotNull().collectLatest { r ->
                    showNotificationPrePermissionDialog(
                        activity = this@subscribePrePermissionRequests,
                        launchers = launchers,
                        title = r.title,
                        message = r.message,
                        source = r.source,
                        persistPostNotificationPermissionsShown = r.persistPostNotificationPermissionsShown,
                        onComplete = {
                            if (r.onComplete != null) {
                                // The request's own callback is optional, so the wrapper invokes
                                // it only when present.
                                r.onComplete.invoke()
                            }
                        },
                        callerForLogging = r.callerForLogging
                    )
                    // Replaces the replayed request with null once its dialog is shown. Without
                    // this, every later resume or new subscriber would show the same dialog again.
                    prePermissionRequests.emit(null)
                }
            }
        }, LoggingTag.APP, "subscribePrePermissionRequests")
    }
}
