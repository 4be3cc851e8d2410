/*
 * Describes one regional ranking, where every field is nullable and may be missing.
 */
package com.daltedex.stepup.recap.models

data class RegionRankStat(
    val rank: Int?,
    val count: Int?,
    val percentile: Double?,
    val name: String?
)
