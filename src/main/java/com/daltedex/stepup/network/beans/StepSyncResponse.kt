/*
 * Holds one sync reply: leaderboard days, unread alert and message counts, groups, users, a
 * notification, two streak counts and a leaderboard status, each read by Gson from the JSON key
 * named in its annotation.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName
import com.daltedex.stepup.stepmodel.Notification

/**
 * Every field is nullable and defaults to null, so callers must null-check each value before use.
 */
data class StepSyncResponse(
    @SerializedName("leaderboard")
    val leaderboardDayList: List<LeaderboardDayData>? = null,

    @SerializedName("unreadAlertsCount")
    val unreadAlertsCount: Int? = null,

    @SerializedName("unreadMessagesCount")
    val unreadMessagesCount: Int? = null,

    @SerializedName("userGroups")
    val userGroups: List<UserGroup>? = null,

    @SerializedName("users")
    val users: List<User>? = null,

    @SerializedName("notification")
    val notification: Notification? = null,

    @SerializedName("todayStreak")
    val todayStreak: Int? = null,

    @SerializedName("yesterdayStreak")
    val yesterdayStreak: Int? = null,

    @SerializedName("leaderboardStatus")
    val leaderboardStatus: LeaderboardStatusData? = null,
)
