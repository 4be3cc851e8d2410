/*
 * Gson bean for one region's rank stats; every field defaults to null, so any absent JSON key
 * stays null.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

data class RegionRankStatData(
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("percentile")
    val percentile: Double? = null,
    @SerializedName("name")
    val name: String? = null
)
