/*
 * Declares user table access: a flow of users whose ids appear in a list, and a delete of every
 * user row.
 */
package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.daltedex.stepup.database.entity.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao : BaseDao<UserEntity> {
    @Query("SELECT * FROM user WHERE userId IN (:userIds)")
    fun observeByUserIds(userIds: List<String>): Flow<List<UserEntity>>

    @Query("DELETE FROM user")
    suspend fun deleteAll()
}
