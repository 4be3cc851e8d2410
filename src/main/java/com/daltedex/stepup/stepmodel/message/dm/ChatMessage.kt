/*
 * Holds one direct message inside a ChatHistoryItem: ids, timestamp string, type, text and seen
 * flag, plus an optional reply target, reactions, attachments and moderation, all defaulting to
 * null.
 */
package com.daltedex.stepup.stepmodel.message.dm

import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.network.beans.ChatModeration
import com.daltedex.stepup.stepmodel.ReactionItem

data class ChatMessage(
    val id: String,
    val dateTime: String,
    val type: String,
    val sender: String,
    val receiver: String,
    val message: String,
    val seen: Boolean,
    val replyTo: String? = null,
    val replyToMessage: ReplyToMessageDetails? = null,
    val reactions: List<ReactionItem>? = null,
    val attachments: List<ChatAttachment>? = null,
    val moderation: ChatModeration? = null
)
