/*
 * Declares the leaderboard_user queries that LeaderboardUserDao_Impl implements. List reads are
 * ordered by rank, and the two observe methods return flows that query again whenever the table
 * changes.
 */
package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.daltedex.stepup.database.entity.LeaderboardUserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LeaderboardUserDao : BaseDao<LeaderboardUserEntity> {
    @Query("SELECT * FROM leaderboard_user WHERE userId = :userId AND groupId = :groupId AND day = :day LIMIT 1")
    fun observeLeaderboard(userId: String, groupId: String, day: String): Flow<LeaderboardUserEntity?>
    /**
     * Returns the rows of every group for the day, not just one group. Ascending rank puts rows
     * with a NULL rank first, because SQLite sorts NULL lowest.
     */
    @Query("SELECT * FROM leaderboard_user WHERE day = :day ORDER BY rank ASC")
    suspend fun getByDay(day: String): List<LeaderboardUserEntity>

    @Query("DELETE FROM leaderboard_user WHERE day = :day")
    suspend fun deleteByDay(day: String)

    @Query("SELECT * FROM leaderboard_user WHERE day = :day AND groupId = :groupId ORDER BY rank ASC")
    suspend fun getByDayAndGroup(day: String, groupId: String): List<LeaderboardUserEntity>

    @Query("SELECT * FROM leaderboard_user WHERE day = :day AND groupId = :groupId ORDER BY rank ASC")
    fun observeByDayAndGroup(day: String, groupId: String): Flow<List<LeaderboardUserEntity>>

    /**
     * LIMIT 1 returns at most one row, so null means the user has no row for that day and group.
     */
    @Query("SELECT * FROM leaderboard_user WHERE day = :day AND groupId = :groupId AND userId = :userId LIMIT 1")
    suspend fun getByDayGroupAndUser(day: String, groupId: String, userId: String): LeaderboardUserEntity?

    @Query("DELETE FROM leaderboard_user WHERE day = :day AND groupId = :groupId")
    suspend fun deleteByDayAndGroup(day: String, groupId: String)

    @Query("SELECT * FROM leaderboard_user")
    suspend fun getAll(): List<LeaderboardUserEntity>

    @Query("DELETE FROM leaderboard_user")
    suspend fun deleteAll()
}
