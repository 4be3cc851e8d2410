/*
 * Maps the stored notification settings onto NotificationToggleData field for field, so callers
 * get flags that are never null and keep the same names.
 */
package com.daltedex.stepup.activities.notificationsettings

import com.daltedex.stepup.stepmodel.NotificationSettings

// Unset settings default to enabled.
fun NotificationSettings.toNotificationToggleData(): NotificationToggleData {
    // Each flag is resolved on its own. For example, a null directMessageNotificationsEnabled
    // still yields true even when notificationsEnabled is false, because no flag here checks the
    // overall switch.
    return NotificationToggleData(
        notificationsEnabled = notificationsEnabled ?: true,
        directMessageNotificationsEnabled = directMessageNotificationsEnabled ?: true,
        groupMessageNotificationsEnabled = groupMessageNotificationsEnabled ?: true,
        dailyGoalNotificationsEnabled = dailyGoalNotificationsEnabled ?: true,
        achievementNotificationsEnabled = achievementNotificationsEnabled ?: true,
        passingFriendNotificationsEnabled = passingFriendNotificationsEnabled ?: true,
        otherNotificationsEnabled = otherNotificationsEnabled ?: true,
        chatReactionsNotificationsEnabled = chatReactionsNotificationsEnabled ?: true
    )
}
