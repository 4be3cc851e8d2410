package com.daltedex.stepup.repositories.leaderboard

import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import com.daltedex.stepup.database.entity.LeaderboardUserEntity

/**
 * A leaderboard day with its users and the number of see-more pages opened in the middle and
 * bottom sections.
 */
data class LeaderboardBoard(
    val day: LeaderboardDayEntity,
    val users: List<LeaderboardUserEntity>,
    val middleSeeMorePages: Int,
    val bottomSeeMorePages: Int,
)
