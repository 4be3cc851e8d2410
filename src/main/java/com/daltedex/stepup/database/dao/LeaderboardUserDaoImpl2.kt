/*
 * Deletes leaderboard_user rows that match the entity's day, groupId and blockIndex together.
 * userId and the ranking fields are ignored, and blockIndex is bound as an integer.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.LeaderboardUserEntity

class LeaderboardUserDaoImpl2: EntityDeleteOrUpdateAdapter<LeaderboardUserEntity>() {
    override fun createQuery(): String {
        return "DELETE FROM `leaderboard_user` WHERE `day` = ? AND `groupId` = ? AND `blockIndex` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: LeaderboardUserEntity) {
        statement.bindText(1, entity.day)
        statement.bindText(2, entity.groupId)
        statement.bindLong(3, entity.blockIndex.toLong())
    }
}
