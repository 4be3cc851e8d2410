/*
 * Groups optional global, country and city ranking entries for a recap year.
 */
package com.daltedex.stepup.recap.models

data class RecapYearStats(
    val global: RegionRankStat?,
    val country: RegionRankStat?,
    val city: RegionRankStat?
)
