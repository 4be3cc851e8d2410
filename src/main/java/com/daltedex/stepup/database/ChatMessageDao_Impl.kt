/*
 * Reads, writes and deletes rows of the chat_messages table for one user and friend pair.
 * observeMessages returns a Flow that reruns its query whenever chat_messages changes.
 * insertMessages writes a list through the insert adapter. deleteMessages removes one conversation
 * and blocks the caller until it finishes. syncMessages runs the interface's own syncMessages
 * inside a single transaction, so whatever that body does commits or fails as a whole.
 */
package com.daltedex.stepup.database

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of ChatMessageDao, written in the shape of the other generated DAOs.
 */
public class ChatMessageDao_Impl(
    __db: RoomDatabase,
) : ChatMessageDao {
    private val __db: RoomDatabase = __db

    /**
     * Every insertMessages call shares this one adapter, which binds each entity's fields to the
     * insert statement.
     */
    private val __insertAdapterOfChatMessageEntity = ChatMessageEntityInsertAdapter()

    public override fun observeMessages(userId: String, friendId: String): Flow<List<ChatMessageEntity>> {
        // The rows come back newest first by the date column, filtered to exactly one user and
        // friend pair.
        val _sql: String = "SELECT * FROM chat_messages WHERE userId = ? AND friendId = ? ORDER BY date DESC"
        // The false runs the query outside a transaction. The table list tells Room which table's
        // changes rerun the query, so any write to chat_messages emits a fresh list, even a write
        // for a different pair.
        return createFlow(__db, false, arrayOf<String>("chat_messages"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                _stmt.bindText(2, friendId)
                // The column positions are looked up by name on each run, so the order of columns
                // in the table does not matter. A missing column throws instead of reading the
                // wrong one.
                val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _cursorIndexOfFriendId: Int = getColumnIndexOrThrow(_stmt, "friendId")
                val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _cursorIndexOfDateText: Int = getColumnIndexOrThrow(_stmt, "dateText")
                val _cursorIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                val _cursorIndexOfMessagesJson: Int = getColumnIndexOrThrow(_stmt, "messagesJson")
                val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
                val _cursorIndexOfMore: Int = getColumnIndexOrThrow(_stmt, "more")
                val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _result: MutableList<ChatMessageEntity> = mutableListOf()
                // step moves to the next row and returns false after the last one, so a
                // conversation with no rows yields an empty list, not null.
                while (_stmt.step()) {
                    // userId, friendId, date and updatedAt are read as non-null. The five columns
                    // between them are checked with isNull first, so SQL NULL becomes a Kotlin
                    // null.
                    _result.add(
                        ChatMessageEntity(
                            _stmt.getText(_cursorIndexOfUserId),
                            _stmt.getText(_cursorIndexOfFriendId),
                            _stmt.getText(_cursorIndexOfDate),
                            if (_stmt.isNull(_cursorIndexOfDateText)) null else _stmt.getText(_cursorIndexOfDateText),
                            if (_stmt.isNull(_cursorIndexOfText)) null else _stmt.getText(_cursorIndexOfText),
                            if (_stmt.isNull(_cursorIndexOfMessagesJson)) null else _stmt.getText(_cursorIndexOfMessagesJson),
                            if (_stmt.isNull(_cursorIndexOfSummary)) null else _stmt.getText(_cursorIndexOfSummary),
                            if (_stmt.isNull(_cursorIndexOfMore)) null else _stmt.getText(_cursorIndexOfMore),
                            _stmt.getLong(_cursorIndexOfUpdatedAt)
                        )
                    )
                }
                _result
            } finally {
                // The finally releases the statement even when a column lookup throws partway
                // through.
                _stmt.close()
            }
        })
    }

    /**
     * The flags make this a write that runs in a transaction, so the whole list is stored together
     * or not at all.
     */
    public override suspend fun insertMessages(messages: List<ChatMessageEntity>): Unit =
        performSuspending(__db, false, true, { _connection ->
            __insertAdapterOfChatMessageEntity.insert(_connection, messages)
        })

    public override fun deleteMessages(userId: String, friendId: String) {
        val _sql: String = "DELETE FROM chat_messages WHERE userId = ? AND friendId = ?"
        // Unlike the suspend methods, this runs blocking on the caller's thread, inside a write
        // transaction.
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                _stmt.bindText(2, friendId)
                // A single step runs the DELETE. A pair that has no rows deletes nothing and
                // raises no error.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun syncMessages(
        userId: String,
        friendId: String,
        messages: List<ChatMessageEntity>,
        replaceAll: Boolean
    ): Unit = performInTransactionSuspending(__db) {
        // This calls the interface's default body. Wrapping it in performInTransactionSuspending
        // makes all of its database work one transaction.
        super.syncMessages(userId, friendId, messages, replaceAll)
    }
}
