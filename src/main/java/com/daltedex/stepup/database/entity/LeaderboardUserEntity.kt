/*
 * Stores leaderboard_users rows: @Embedded flattens LeaderboardUserData into columns, each tagged
 * with day, groupId and a blockIndex that defaults to 0.
 */
package com.daltedex.stepup.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import com.daltedex.stepup.network.beans.LeaderboardUserData

@Entity(
    tableName = "leaderboard_users",
)
data class LeaderboardUserEntity(
    /** Store the entire LeaderboardUserData here */
    @Embedded
    val leaderboardUserData: LeaderboardUserData,

    val day: String,

    val groupId: String,

    val blockIndex: Int = 0
)
