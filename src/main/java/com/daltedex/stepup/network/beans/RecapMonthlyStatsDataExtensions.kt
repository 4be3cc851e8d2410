/*
 * Converts a RecapMonthlyStatsData bean into RecapMonthlyStats; a region stays null when missing
 * or when all its fields are null.
 */
package com.daltedex.stepup.network.beans

import com.daltedex.stepup.recap.models.RecapMonthlyStats

fun RecapMonthlyStatsData.toRecapMonthlyStats(): RecapMonthlyStats = RecapMonthlyStats(
    month = month,
    totalSteps = totalSteps,
    averageSteps = averageSteps,
    global = global?.toRegionRankStat(),
    country = country?.toRegionRankStat()
)
