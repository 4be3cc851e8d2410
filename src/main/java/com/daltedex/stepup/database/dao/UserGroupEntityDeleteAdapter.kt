/*
 * Deletes user_group rows by groupId alone. Each entity binds only its groupId, so its other
 * fields have no effect on which row is removed; UserGroupDao_Impl.deleteEntities uses it.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.UserGroupEntity

/**
 * Optional helper for delete operations.
 */
internal class UserGroupEntityDeleteAdapter : EntityDeleteOrUpdateAdapter<UserGroupEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `user_group` WHERE `groupId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UserGroupEntity) {
        statement.bindText(1, entity.userGroup.groupId)
    }
}
