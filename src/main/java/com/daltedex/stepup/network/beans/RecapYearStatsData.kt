/*
 * Gson bean holding yearly rank stats for global, country and city; any region missing from the
 * JSON stays null.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

data class RecapYearStatsData(
    @SerializedName("global")
    val global: RegionRankStatData? = null,
    @SerializedName("country")
    val country: RegionRankStatData? = null,
    @SerializedName("city")
    val city: RegionRankStatData? = null
)
