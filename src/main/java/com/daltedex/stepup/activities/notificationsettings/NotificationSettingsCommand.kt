/*
 * One-off requests the view model sends for the activity to carry out.
 */
package com.daltedex.stepup.activities.notificationsettings

sealed class NotificationSettingsCommand {
    object RequestPermission : NotificationSettingsCommand()

    object ShowChannelDisabledExplanationDialog : NotificationSettingsCommand()
}
