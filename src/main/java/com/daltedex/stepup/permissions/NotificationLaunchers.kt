/*
 * Pairs the notification permission launcher with the settings launcher so that both can be passed
 * around as one value.
 */
package com.daltedex.stepup.permissions

import androidx.activity.result.ActivityResultLauncher

data class NotificationLaunchers(
    val permissionLauncher: ActivityResultLauncher<*>,
    val settingsLauncher: ActivityResultLauncher<*>,
)
