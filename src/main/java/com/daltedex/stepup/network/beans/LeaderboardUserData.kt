/*
 * Gson maps one leaderboard entry; the JSON "id" key fills userId, the only field without a
 * default.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

/**
 * steps is a var, so it can be changed after parsing, unlike every other field.
 */
data class LeaderboardUserData(
  @SerializedName("id") val userId: String,
  @SerializedName("rank") val rank: Int? = null,
  @SerializedName("steps") var steps: Double? = null,
  @SerializedName("totalSteps") val totalSteps: Double? = null,
  @SerializedName("isFinal") val isFinal: Boolean? = null,
  @SerializedName("dateTime") val dateTime: String? = null,
)
