/*
 * Updates a leaderboard_day row in place from an entity, rewriting all ten columns and finding the
 * row by the entity's own day. Nullable text and numbers become SQL NULL, and booleans are stored
 * as integers.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.LeaderboardDayEntity

class LeaderboardDayDaoImpl3: EntityDeleteOrUpdateAdapter<LeaderboardDayEntity>() {
    override fun createQuery(): String {
        // OR ABORT makes a constraint failure raise an error and undo this statement's changes;
        // when no row has the given day, nothing changes and no error follows.
        return "UPDATE OR ABORT `leaderboard_day` SET `day` = ?,`date` = ?,`endDate` = ?,`isCustom` = ?,`totalSteps` = ?,`averageSteps` = ?,`groupId` = ?,`middleSeeMore` = ?,`bottomSeeMore` = ?,`goalMetByUserCount` = ? WHERE `day` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: LeaderboardDayEntity) {
        // Placeholder 1 sets day to the same value that placeholder 11 matches in WHERE, so an
        // update never moves a row to another day.
        statement.bindText(1, entity.day)
        val _tmpDate: String? = entity.date
        if (_tmpDate == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpDate)
        }
        val _tmpEndDate: String? = entity.endDate
        if (_tmpEndDate == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpEndDate)
        }
        // isCustom, middleSeeMore and bottomSeeMore are stored as true = 1 and false = 0.
        val _tmp: Int = if (entity.isCustom) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpTotalSteps: Long? = entity.totalSteps
        if (_tmpTotalSteps == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpTotalSteps)
        }
        val _tmpAverageSteps: Int? = entity.averageSteps
        if (_tmpAverageSteps == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpAverageSteps.toLong())
        }
        statement.bindText(7, entity.groupId)
        val _tmp_1: Int = if (entity.middleSeeMore) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.bottomSeeMore) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmpGoalMetByUserCount: Int? = entity.goalMetByUserCount
        if (_tmpGoalMetByUserCount == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmpGoalMetByUserCount.toLong())
        }
        statement.bindText(11, entity.day)
    }
}
