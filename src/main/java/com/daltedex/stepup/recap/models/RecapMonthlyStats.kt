/*
 * Month totals and averages used by RecapDataProcessor, plus optional region rankings.
 */
package com.daltedex.stepup.recap.models

data class RecapMonthlyStats(
    val month: Int,
    val totalSteps: Int,
    val averageSteps: Int,
    val global: RegionRankStat?,
    val country: RegionRankStat?
)
