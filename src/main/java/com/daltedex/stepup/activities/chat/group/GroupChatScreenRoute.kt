/*
 * Fixed route strings for the group chat screen's destinations, one object per screen, each
 * exposing its string through route.
 */
package com.daltedex.stepup.activities.chat.group

sealed class GroupChatScreenRoute(val route: String) {
    object ChatRoute : GroupChatScreenRoute("group_chat")
    object SettingsRoute : GroupChatScreenRoute("group_settings")
    object SetGroupGoalRoute : GroupChatScreenRoute("group_goal")
    object BannedPeopleRoute : GroupChatScreenRoute("banned_people")
    object CustomDateRangeRoute : GroupChatScreenRoute("custom_date_range")
}
