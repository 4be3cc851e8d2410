/*
 * Holds eight non-null Boolean flags: one overall notifications switch, and one each for direct
 * messages, group messages, daily goals, achievements, passing friends, reactions and other
 * notifications.
 */
package com.daltedex.stepup.activities.notificationsettings

data class NotificationToggleData(
    val notificationsEnabled: Boolean,
    val directMessageNotificationsEnabled: Boolean,
    val groupMessageNotificationsEnabled: Boolean,
    val dailyGoalNotificationsEnabled: Boolean,
    val achievementNotificationsEnabled: Boolean,
    val passingFriendNotificationsEnabled: Boolean,
    val otherNotificationsEnabled: Boolean,
    val chatReactionsNotificationsEnabled: Boolean
)
