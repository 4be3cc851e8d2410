/*
 * One stored chat row for each user, friend and date string; a later insert with the same three
 * values replaces the row.
 */
package com.daltedex.stepup.database

import androidx.room.Entity

@Entity(
    tableName = "chat_messages",
    primaryKeys = ["userId", "friendId", "date"]
)
data class ChatMessageEntity(
    val userId: String,
    val friendId: String,
    val date: String,
    val dateText: String?,
    val text: String?,
    val messagesJson: String?,
    val summary: String?,
    val more: String?,
    val updatedAt: Long
)
