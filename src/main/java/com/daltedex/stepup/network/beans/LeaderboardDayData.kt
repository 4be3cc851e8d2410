/*
 * Gson fills this from one day's leaderboard JSON: user entries come as a flat list and/or grouped
 * into rank blocks, alongside totals, counts and see-more flags.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

/**
 * Two wire names differ from their properties: JSON "data" fills userData and "goalMetCount" fills
 * goalMetByUserCount.
 */
data class LeaderboardDayData(
  @SerializedName("day") val day: String,
  @SerializedName("date") val date: String? = null,
  @SerializedName("endDate") val endDate: String? = null,
  @SerializedName("data") val userData: List<LeaderboardUserData>? = null,
  @SerializedName("blocks") val blocks: List<LeaderboardBlockData>? = null,
  @SerializedName("totalSteps") val totalSteps: Long? = null,
  @SerializedName("averageSteps") val averageSteps: Int? = null,
  @SerializedName("memberCount") val memberCount: Int? = null,
  @SerializedName("middleSeeMore") val middleSeeMore: Boolean? = null,
  @SerializedName("bottomSeeMore") val bottomSeeMore: Boolean? = null,
  @SerializedName("goalMetCount") val goalMetByUserCount: Int? = null,
)
