package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.daltedex.stepup.database.entity.UserGroupEntity
import kotlinx.coroutines.flow.Flow

// DAO for UserGroupEntity, managing user-group relationships
@Dao
interface UserGroupDao : BaseDao<UserGroupEntity> {
    // Gets all user-group relationships
    @Query("SELECT * FROM user_group")
    suspend fun getAll(): List<UserGroupEntity>

    // Gets the row of the group whose id is passed
    @Query("SELECT * FROM user_group WHERE groupId = :userId")
    suspend fun getByUserId(userId: String): UserGroupEntity?

    // Observes all user-group relationships as a Flow
    @Query("SELECT * FROM user_group")
    fun observeAll(): Flow<List<UserGroupEntity>>

    // Observes the row of the group whose id is passed
    @Query("SELECT * FROM user_group WHERE groupId = :userId")
    fun observeByUserId(userId: String): Flow<UserGroupEntity?>

    // Deletes the row of the group whose id is passed
    @Query("DELETE FROM user_group WHERE groupId = :userId")
    suspend fun deleteByUserId(userId: String)

    // Deletes all user-group relationships
    @Query("DELETE FROM user_group")
    suspend fun deleteAll()

    // Updates the group count of a group
    @Query("UPDATE user_groups SET groupCount = :count WHERE groupId = :groupId")
    suspend fun updateGroupCount(
        groupId: String,
        count: Int?,
    )

    // Deletes the rows of the given group IDs
    @Query("DELETE FROM user_group WHERE groupId IN (:groupIds)")
    suspend fun getByGroupIds(groupIds: List<String>)

    // Deletes user-group relationships for a specific group ID
    @Query("DELETE FROM user_group WHERE groupId = :groupId")
    suspend fun deleteByGroupId(groupId: String)

    // Get distinct group IDs
    @Query("SELECT DISTINCT groupId FROM user_group")
    suspend fun getAllGroupIds(): List<String>

    @Query("SELECT COUNT(*) FROM user_group")
    suspend fun getCount(): Int

    @Query("SELECT role FROM user_group WHERE groupId = :groupId")
    suspend fun getRole(groupId: String): String?

    // Gets the groups where the user has the given role
    @Query("SELECT * FROM user_group WHERE role = :role")
    suspend fun getByRole(role: String): List<UserGroupEntity>

    // Replaces all stored groups with the given ones
    @Transaction
    suspend fun replaceAll(groups: List<UserGroupEntity>) {
        deleteAll()
        insertEntities(groups)
    }
}
