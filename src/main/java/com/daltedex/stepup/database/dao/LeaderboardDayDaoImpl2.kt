/*
 * Deletes leaderboard_day rows matched only on their day text; bind puts the entity's day in the
 * single placeholder and ignores every other field.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.LeaderboardDayEntity

class LeaderboardDayDaoImpl2: EntityDeleteOrUpdateAdapter<LeaderboardDayEntity>() {
    override fun createQuery(): String {
        return "DELETE FROM `leaderboard_day` WHERE `day` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: LeaderboardDayEntity) {
        statement.bindText(1, entity.day)
    }
}
