/*
 * Gson maps a JSON object into this rank range and its list of entries; every field is optional.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

data class LeaderboardBlockData(
  @SerializedName("startRank") val startRank: Int? = null,
  @SerializedName("endRank") val endRank: Int? = null,
  @SerializedName("entries") val userData: List<LeaderboardUserData>? = null,
)
