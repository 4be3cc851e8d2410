package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import com.daltedex.stepup.database.entity.LeaderboardUserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LeaderboardDayDao : BaseDao<LeaderboardDayEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg entities: LeaderboardDayEntity): List<Long>

    /** The stored board of one day type ("today", "month", ...) in one group; null until stored. */
    @Query("SELECT * FROM leaderboard_day WHERE day = :day AND groupId = :groupId LIMIT 1")
    fun observeByDayAndGroup(day: String, groupId: String): Flow<LeaderboardDayEntity?>

    @Query("DELETE FROM leaderboard_day")
    suspend fun deleteAll()

    /**
     * BETWEEN is inclusive at both ends and compares date as text. Ranges only work when start,
     * end and stored dates share one zero-padded ISO format.
     */
    @Query(
        "SELECT * FROM leaderboard_day WHERE date BETWEEN :start AND :end ORDER BY date ASC",
    )
    fun observeRange(
        start: String,
        end: String,
    ): Flow<List<LeaderboardDayEntity>>

    /**
     * Removes every day row of the group whose id is passed, whatever its date.
     */
    @Query("DELETE FROM leaderboard_day WHERE groupId = :userId")
    suspend fun deleteForUser(userId: String)

    @Query("DELETE FROM leaderboard_day WHERE groupId = :groupId")
    suspend fun deleteDaysOfGroup(groupId: String)

    @Query("DELETE FROM leaderboard_user WHERE groupId = :groupId")
    suspend fun deleteUsersOfGroup(groupId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(users: List<LeaderboardUserEntity>)

    /** Removes every stored board of the group: its day rows and its user rows. */
    @Transaction
    suspend fun deleteGroupData(groupId: String) {
        deleteDaysOfGroup(groupId)
        deleteUsersOfGroup(groupId)
    }

    /** Stores each board's day row together with its user rows. */
    @Transaction
    suspend fun insertBoard(boards: List<Pair<LeaderboardDayEntity, List<LeaderboardUserEntity>>>) {
        insertEntities(boards.map { it.first })
        insertUsers(boards.flatMap { it.second })
    }
}
