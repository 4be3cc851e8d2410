/*
 * Rewrites the user_group row that matches an entity's groupId. All six columns are bound in the
 * same order, and with the same null and Boolean rules, as the insert adapter in
 * UserGroupDao_Impl; groupId is then bound a second time for the WHERE clause.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.UserGroupEntity

/**
 * Optional helper for update operations.
 */
internal class UserGroupEntityUpdateAdapter : EntityDeleteOrUpdateAdapter<UserGroupEntity>() {
    /**
     * OR ABORT makes a constraint violation stop the statement and undo its own change with an
     * error, instead of replacing the other row the way the insert does.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `user_group` SET `position` = ?,`groupId` = ?,`name` = ?,`role` = ?,`isMysteryModeEnabled` = ?,`goal` = ? WHERE `groupId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UserGroupEntity) {
        statement.bindLong(1, entity.position.toLong())
        statement.bindText(2, entity.userGroup.groupId)
        val _tmpName: String? = entity.userGroup.name
        if (_tmpName == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpName)
        }
        val _tmpRole: String? = entity.userGroup.role
        if (_tmpRole == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpRole)
        }
        val _tmp: Int?
        val _tmpIsMysteryModeEnabled: Boolean? = entity.userGroup.isMysteryModeEnabled
        if (_tmpIsMysteryModeEnabled == null) {
            _tmp = null
        } else {
            // true is stored as 1 and false as 0. The readers in UserGroupDao_Impl turn any
            // nonzero value back into true.
            _tmp = if (_tmpIsMysteryModeEnabled) 1 else 0
        }
        if (_tmp == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmp.toLong())
        }
        val _tmpGoal: Int? = entity.userGroup.goal
        if (_tmpGoal == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpGoal.toLong())
        }
        // Placeholder 7 feeds the WHERE clause. SET writes groupId from the same entity, so the
        // row's groupId ends up with the value it already had.
        statement.bindText(7, entity.userGroup.groupId)
    }
}
