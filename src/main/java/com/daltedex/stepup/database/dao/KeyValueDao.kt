/*
 * Room DAO for the key_value table that adds reads and deletes by key to BaseDao's batch insert
 * and delete.
 */
package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.daltedex.stepup.database.entity.KeyValueEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface KeyValueDao : BaseDao<KeyValueEntity> {
    /**
     * Unlike getValue, this query has no LIMIT, yet the flow emits only the first row's value, or
     * null while the key is absent.
     */
    @Query("SELECT value FROM key_value WHERE `key` = :key")
    fun observeValue(key: String): Flow<String?>

    @Query("SELECT value FROM key_value WHERE `key` = :key LIMIT 1")
    suspend fun getValue(key: String): String?

    @Query("DELETE FROM key_value WHERE `key` = :key")
    suspend fun deleteByKey(key: String): Int

    /**
     * prefix is matched literally and case-sensitively against the start of each key.
     */
    @Query("DELETE FROM key_value WHERE instr(`key`, :prefix) = 1")
    suspend fun clearByKey(prefix: String): Int
}
