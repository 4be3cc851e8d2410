/*
 * Room DAO for the chat_messages table, scoped to one user and friend pair. Reads come as a Flow
 * sorted newest first. Writes go through syncMessages, which can clear the pair's rows before a
 * bulk insert.
 */
package com.daltedex.stepup.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatMessageDao {
    /**
     * The Flow emits again after each change to the table. The date column is text, so DESC sorts
     * it as a string, not as a time.
     */
    @Query("SELECT * FROM chat_messages WHERE userId = :userId AND friendId = :friendId ORDER BY date DESC")
    fun observeMessages(userId: String, friendId: String): Flow<List<ChatMessageEntity>>

    /**
     * A row with the same (userId, friendId, date) key replaces the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: List<ChatMessageEntity>)

    @Query("DELETE FROM chat_messages WHERE userId = :userId AND friendId = :friendId")
    fun deleteMessages(userId: String, friendId: String)

    // Optionally clears the conversation before inserting, in one transaction.
    @Transaction
    suspend fun syncMessages(
        userId: String,
        friendId: String,
        messages: List<ChatMessageEntity>,
        replaceAll: Boolean
    ) {
        // With replaceAll false, older rows whose dates are missing from messages are kept. Only
        // rows with matching dates are overwritten.
        if (replaceAll) {
            deleteMessages(userId, friendId)
        }
        insertMessages(messages)
    }
}
