/*
 * Gson maps one month's recap: step totals plus optional global and country RegionRankStatData.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

/**
 * month, totalSteps and averageSteps are non-null Int with no default, unlike the two region
 * fields.
 */
data class RecapMonthlyStatsData(
  @SerializedName("month") val month: Int,
  @SerializedName("totalSteps") val totalSteps: Int,
  @SerializedName("averageSteps") val averageSteps: Int,
  @SerializedName("global") val global: RegionRankStatData? = null,
  @SerializedName("country") val country: RegionRankStatData? = null,
)
