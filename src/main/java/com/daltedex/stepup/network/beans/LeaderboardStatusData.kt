/*
 * Gson reads a status string and an optional retry delay in seconds.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

data class LeaderboardStatusData(
  @SerializedName("status") val status: String? = null,
  @SerializedName("retryAfterSeconds") val retryAfterSeconds: Int? = null,
)
