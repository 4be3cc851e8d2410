/*
 * Holds a monthly average step count, a single-day-range flag and an optional leaderboard day.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.database.entity.LeaderboardDayEntity

internal data class MonthAvgSharingData(
    val monthAvgSteps: Double,
    val isSingleDayRange: Boolean,
    val leaderboardDayMonth: LeaderboardDayEntity?,
)
