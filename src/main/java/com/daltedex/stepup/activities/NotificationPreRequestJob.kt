package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.pref.AppPref
import kotlinx.coroutines.delay

/** Waits 7 seconds after the first login, then asks for the notification permission using
 * the generic pre-prompt dialog, unless that request was already shown.
 */
internal suspend fun MainActivity.showNotificationPreReqOnFirstLogin() {
    if (AppModule.isFeatureEnabled) {
        logInfo(LoggingTag.NOTIFICATION, "D:showNotificationPreReqOnFirstLogin:Sleeping 7 sec")
    }
    // The wait is cancellable. After it, a finishing activity gets no dialog.
    delay(7000)
    if (isFinishing) return

    // The preference is read after the wait, so a request already shown during those 7 seconds is
    // not repeated.
    if (!AppPref.shownNotificationPreRequest) {
        AppPermissionManager.showNotificationPrePermissionDialog(
            activity = this,
            launchers = notificationLaunchers,
            title = getString(R.string.notification_perm_request_title_login),
            message = getString(R.string.notification_perm_request_sub_title_login),
            source = "FirstLogin_A",
            callerForLogging = "main:7sec job",
        )
    }
}
