/*
 * Updates a recap_year_stats row from an entity, writing the year and then four columns each for
 * the global, country and city regions. The row is found by year. bindRegion keeps the per-region
 * null rules in one place, so all three regions are bound the same way.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.RecapYearStatsEntity
import com.daltedex.stepup.network.beans.RecapYearStatsData
import com.daltedex.stepup.network.beans.RegionRankStatData

class RecapYearStatsDaoImpl3: EntityDeleteOrUpdateAdapter<RecapYearStatsEntity>() {
    override fun createQuery(): String {
        // There are fourteen placeholders: 1 sets year, 2 to 13 set the regions and 14 matches
        // year in WHERE. OR ABORT fails the statement on a constraint error.
        return "UPDATE OR ABORT `recap_year_stats` SET `year` = ?,`global_rank` = ?,`global_count` = ?,`global_percentile` = ?,`global_name` = ?,`country_rank` = ?,`country_count` = ?,`country_percentile` = ?,`country_name` = ?,`city_rank` = ?,`city_count` = ?,`city_percentile` = ?,`city_name` = ? WHERE `year` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: RecapYearStatsEntity) {
        statement.bindLong(1, entity.year.toLong())
        val _recapYearStatsData: RecapYearStatsData = entity.recapYearStatsData
        // Each region fills four columns, starting at global (2), country (6) and city (10)
        bindRegion(statement, 2, _recapYearStatsData.global)
        bindRegion(statement, 6, _recapYearStatsData.country)
        bindRegion(statement, 10, _recapYearStatsData.city)
        // Placeholder 14 is the WHERE year and is bound from the same entity as placeholder 1, so
        // the row keeps its year.
        statement.bindLong(14, entity.year.toLong())
    }

    /**
     * Fills four consecutive placeholders from firstIndex in the order rank, count, percentile,
     * name. A null region makes all four NULL; otherwise only the null fields become NULL.
     * Example: firstIndex 6 with a country whose rank is 3 and whose name is null binds 3 at 6 and
     * NULL at 9.
     */
    private fun bindRegion(statement: SQLiteStatement, firstIndex: Int, region: RegionRankStatData?) {
        if (region == null) {
            statement.bindNull(firstIndex)
            statement.bindNull(firstIndex + 1)
            statement.bindNull(firstIndex + 2)
            statement.bindNull(firstIndex + 3)
            return
        }
        val _tmpRank: Int? = region.rank
        if (_tmpRank == null) {
            statement.bindNull(firstIndex)
        } else {
            statement.bindLong(firstIndex, _tmpRank.toLong())
        }
        val _tmpCount: Int? = region.count
        if (_tmpCount == null) {
            statement.bindNull(firstIndex + 1)
        } else {
            statement.bindLong(firstIndex + 1, _tmpCount.toLong())
        }
        val _tmpPercentile: Double? = region.percentile
        if (_tmpPercentile == null) {
            statement.bindNull(firstIndex + 2)
        } else {
            statement.bindDouble(firstIndex + 2, _tmpPercentile)
        }
        val _tmpName: String? = region.name
        if (_tmpName == null) {
            statement.bindNull(firstIndex + 3)
        } else {
            statement.bindText(firstIndex + 3, _tmpName)
        }
    }
}
