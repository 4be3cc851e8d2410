/*
 * Declares recap_year_stats access. insert replaces any row that conflicts, getByYear returns at
 * most one row or null, and deleteAll clears the table.
 */
package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltedex.stepup.database.entity.RecapYearStatsEntity

@Dao
interface RecapYearStatsDao : BaseDao<RecapYearStatsEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg entities: RecapYearStatsEntity): List<Long>

    @Query("SELECT * FROM recap_year_stats WHERE year = :year LIMIT 1")
    suspend fun getByYear(year: Int): RecapYearStatsEntity?

    @Query("DELETE FROM recap_year_stats")
    suspend fun deleteAll()
}
