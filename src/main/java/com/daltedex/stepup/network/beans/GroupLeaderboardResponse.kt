/*
 * Leaderboard response read by Gson. Every field is nullable with a null default, so a missing
 * JSON key leaves null, and the "leaderboard" key fills leaderboardDayList.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

data class GroupLeaderboardResponse(
    @SerializedName("leaderboard")
    val leaderboardDayList: List<LeaderboardDayData>? = null,
    @SerializedName("users")
    val users: List<User>? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("retryAfterSeconds")
    val retryAfterSeconds: Int? = null,
)
