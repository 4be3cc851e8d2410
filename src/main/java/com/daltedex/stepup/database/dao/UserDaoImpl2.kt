/*
 * Deletes user rows whose userId equals the userId of the entity's nested User; the other profile
 * fields are ignored.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.UserEntity

class UserDaoImpl2: EntityDeleteOrUpdateAdapter<UserEntity>() {
    override fun createQuery(): String {
        return "DELETE FROM `user` WHERE `userId` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: UserEntity) {
        statement.bindText(1, entity.user.userId)
    }
}
