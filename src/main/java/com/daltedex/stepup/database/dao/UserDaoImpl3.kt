/*
 * Rewrites a user row from the entity's nested User and finds the row by userId. A null type,
 * first name, last name or picture URL is stored as SQL NULL.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.UserEntity
import com.daltedex.stepup.network.beans.User

class UserDaoImpl3: EntityDeleteOrUpdateAdapter<UserEntity>() {
    override fun createQuery(): String {
        // Under OR ABORT a constraint failure raises an error and undoes the statement; when no
        // row has the userId, nothing changes.
        return "UPDATE OR ABORT `user` SET `userId` = ?,`type` = ?,`firstName` = ?,`lastName` = ?,`profilePictureUrl` = ? WHERE `userId` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: UserEntity) {
        // Only the nested User is read; the entity contributes no columns of its own.
        val _user: User = entity.user
        statement.bindText(1, _user.userId)
        val _tmpType: String? = _user.type
        if (_tmpType == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpType)
        }
        val _tmpFirstName: String? = _user.firstName
        if (_tmpFirstName == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpFirstName)
        }
        val _tmpLastName: String? = _user.lastName
        if (_tmpLastName == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpLastName)
        }
        val _tmpProfilePictureUrl: String? = _user.profilePictureUrl
        if (_tmpProfilePictureUrl == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpProfilePictureUrl)
        }
        // Placeholder 6 repeats the userId from placeholder 1, so the row's userId is rewritten
        // with its own value and the row stays the same user.
        statement.bindText(6, _user.userId)
    }
}
