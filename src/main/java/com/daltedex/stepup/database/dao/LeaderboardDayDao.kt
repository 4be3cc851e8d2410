package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LeaderboardDayDao : BaseDao<LeaderboardDayEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg entities: LeaderboardDayEntity): List<Long>

    /** The stored board of one day type ("today", "month", ...) in one group; null until stored. */
    @Query("SELECT * FROM leaderboard_day WHERE day = :day AND groupId = :groupId LIMIT 1")
    fun observeByDayAndGroup(day: String, groupId: String): Flow<LeaderboardDayEntity?>

    @Query("DELETE FROM leaderboard_days")
    suspend fun deleteAll()

    /**
     * BETWEEN is inclusive at both ends and compares dateIso as text. Ranges only work when start,
     * end and stored dates share one zero-padded ISO format.
     */
    @Query(
        "SELECT * FROM leaderboard_days WHERE dateIso BETWEEN :start AND :end",
    )
    fun observeRange(
        start: String,
        end: String,
    ): Flow<List<LeaderboardDayEntity>>

    /**
     * Removes every day row for that user, whatever its date.
     */
    @Query("DELETE FROM leaderboard_days WHERE userId = :userId")
    suspend fun deleteForUser(userId: String)
}
