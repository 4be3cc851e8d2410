/*
 * Deletes recap_year_stats rows whose year equals the entity's year, bound as an integer; the
 * regional statistics are not looked at.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.RecapYearStatsEntity

class RecapYearStatsDaoImpl2: EntityDeleteOrUpdateAdapter<RecapYearStatsEntity>() {
    override fun createQuery(): String {
        return "DELETE FROM `recap_year_stats` WHERE `year` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: RecapYearStatsEntity) {
        statement.bindLong(1, entity.year.toLong())
    }
}
