package com.daltedex.stepup.repositories.leaderboard

import com.daltedex.stepup.stepmodel.DayType

/**
 * How far a board of one day type has been expanded: the see-more pages opened in its middle and
 * bottom sections.
 */
data class LeaderboardExpansionState(
    val type: DayType,
    val middleCount: Int,
    val bottomCount: Int,
)
