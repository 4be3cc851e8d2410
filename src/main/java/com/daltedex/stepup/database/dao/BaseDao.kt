/*
 * Generic Room DAO contract that gives any entity type a batch insert-or-replace and a delete that
 * returns how many rows it removed.
 */
package com.daltedex.stepup.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntities(entities: List<T>)

    @Delete
    suspend fun deleteEntities(vararg entities: T): Int
}
