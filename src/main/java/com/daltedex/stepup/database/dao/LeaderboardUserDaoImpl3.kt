/*
 * Rewrites all nine leaderboard_user columns of one row from an entity and finds the row by its
 * day, groupId and blockIndex. The nested LeaderboardUserData fills columns 4 to 9, and its null
 * fields are stored as SQL NULL.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.LeaderboardUserEntity
import com.daltedex.stepup.network.beans.LeaderboardUserData

class LeaderboardUserDaoImpl3: EntityDeleteOrUpdateAdapter<LeaderboardUserEntity>() {
    override fun createQuery(): String {
        // Under OR ABORT a constraint failure raises an error and undoes this statement; when no
        // row matches the three keys, nothing changes.
        return "UPDATE OR ABORT `leaderboard_user` SET `day` = ?,`groupId` = ?,`blockIndex` = ?,`userId` = ?,`rank` = ?,`steps` = ?,`totalSteps` = ?,`isFinal` = ?,`dateTime` = ? WHERE `day` = ? AND `groupId` = ? AND `blockIndex` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: LeaderboardUserEntity) {
        statement.bindText(1, entity.day)
        statement.bindText(2, entity.groupId)
        statement.bindLong(3, entity.blockIndex.toLong())
        val _leaderboardUserData: LeaderboardUserData = entity.leaderboardUserData
        statement.bindText(4, _leaderboardUserData.userId)
        val _tmpRank: Int? = _leaderboardUserData.rank
        if (_tmpRank == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpRank.toLong())
        }
        // steps and totalSteps are bound as doubles, so fractional values are kept.
        val _tmpSteps: Double? = _leaderboardUserData.steps
        if (_tmpSteps == null) {
            statement.bindNull(6)
        } else {
            statement.bindDouble(6, _tmpSteps)
        }
        val _tmpTotalSteps: Double? = _leaderboardUserData.totalSteps
        if (_tmpTotalSteps == null) {
            statement.bindNull(7)
        } else {
            statement.bindDouble(7, _tmpTotalSteps)
        }
        // isFinal has three states: null stays NULL, true becomes 1 and false becomes 0.
        val _tmpIsFinal: Boolean? = _leaderboardUserData.isFinal
        val _tmp: Int?
        if (_tmpIsFinal == null) {
            _tmp = null
        } else {
            _tmp = if (_tmpIsFinal) 1 else 0
        }
        if (_tmp == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmp.toLong())
        }
        val _tmpDateTime: String? = _leaderboardUserData.dateTime
        if (_tmpDateTime == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpDateTime)
        }
        // The WHERE values come from the same entity as placeholders 1 to 3, so the update
        // rewrites those columns with their current values and never moves the row.
        statement.bindText(10, entity.day)
        statement.bindText(11, entity.groupId)
        statement.bindLong(12, entity.blockIndex.toLong())
    }
}
