/*
 * Holds one group chat message: the id, sender, text, type and creation time are required strings,
 * while the edit time and reply data are optional.
 */
package com.daltedex.stepup.stepmodel.inbox

import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.network.beans.ChatModeration
import com.daltedex.stepup.stepmodel.ReactionItem

/**
 * replyTo holds only a string, and replyToMessage holds a ReplyToMessageDetails, so either can be
 * null without the other; reactions, attachments and moderation are also nullable.
 */
data class GroupMessage(
    val messageId: String,
    val senderId: String,
    val text: String,
    val type: String,
    val createdAt: String,
    val editedAt: String? = null,
    val replyTo: String? = null,
    val replyToMessage: ReplyToMessageDetails? = null,
    val reactions: List<ReactionItem>? = null,
    val attachments: List<ChatAttachment>? = null,
    val moderation: ChatModeration? = null
)
