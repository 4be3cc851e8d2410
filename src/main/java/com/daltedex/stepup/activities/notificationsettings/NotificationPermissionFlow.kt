package com.daltedex.stepup.activities.notificationsettings

/**
 * Which toggle asked for the notification permission.
 */
enum class NotificationPermissionFlow {
    TogglePush,
    ToggleStepListener,
}
