/*
 * Screen states the composable renders: loading, a message, or the switch values.
 */
package com.daltedex.stepup.activities.notificationsettings

import com.daltedex.stepup.base.compose.MessagingState

sealed class NotificationSettingsUIState {
    object Loading : NotificationSettingsUIState()

    data class ShowMessage(val messagingState: MessagingState) : NotificationSettingsUIState()

    /**
     * Holds the switch values plus whether notification permission is currently granted.
     */
    data class Success(
        val toggleData: NotificationToggleData,
        val stepListenerEnabled: Boolean,
        val notificationPermissionGranted: Boolean,
    ) : NotificationSettingsUIState()
}
