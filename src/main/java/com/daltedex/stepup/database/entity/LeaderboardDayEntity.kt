/*
 * Stores leaderboard day summaries in leaderboard_days. The composite key of day and groupId
 * allows at most one row per day for each group; optional counts default to null and both flags to
 * false.
 */
package com.daltedex.stepup.database.entity

import androidx.room.Entity

@Entity(
    tableName = "leaderboard_days",
    primaryKeys = ["day", "groupId"], // composite key
)
data class LeaderboardDayEntity(
    val day: String,
    val date: String?,
    val endDate: String?,
    val isCustom: Boolean,
    val totalSteps: Long?,
    val averageSteps: Int? = null,

    val groupId: String,

    val middleSeeMore: Boolean = false,
    val bottomSeeMore: Boolean = false,
    val goalMetByUserCount: Int? = null
)
