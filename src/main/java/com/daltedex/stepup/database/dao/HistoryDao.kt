/*
 * Declares Room access to stored step history: a single meta row and a list of day rows, each read
 * as a Flow that follows table changes. clearAll and replaceAll group their deletes and inserts
 * into one transaction.
 */
package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.daltedex.stepup.database.userhistory.HistoryDayEntity
import com.daltedex.stepup.database.userhistory.HistoryMetaEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {
    @Query("SELECT * FROM history_meta LIMIT 1")
    fun observeMeta(): Flow<HistoryMetaEntity?>

    @Query("SELECT * FROM history_day")
    fun observeDays(): Flow<List<HistoryDayEntity>>

    @Query("DELETE FROM history_day")
    suspend fun deleteAllDays()

    @Query("DELETE FROM history_meta")
    suspend fun deleteAllMeta()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMeta(meta: HistoryMetaEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDays(days: List<HistoryDayEntity>)

    @Transaction
    suspend fun clearAll() {
        deleteAllDays()
        deleteAllMeta()
    }

    @Transaction
    suspend fun replaceAll(meta: HistoryMetaEntity, days: List<HistoryDayEntity>) {
        // Clearing first removes day rows that are missing from the new list; REPLACE inserts
        // alone would keep them.
        clearAll()
        insertMeta(meta)
        insertDays(days)
    }
}
