package com.daltedex.stepup.permissions

/**
 * Data class holding all required parameters for showing the notification pre-permission dialog.
 */
data class ShowNotificationPrePermissionRequest(
    val title: String,
    val message: String,
    val source: String,
    val persistPostNotificationPermissionsShown: Boolean = true,
    val cooldownMinutes: Int = AppPermissionManager.DEFAULT_REMINDER_INTERVAL_MINUTES,
    val onComplete: (() -> Unit)? = null,
    val callerForLogging: String
)
