/*
 * Nullable summary of a conversation's latest message: sender, text, time, reactions, and optional
 * image or GIF flags.
 */
package com.daltedex.stepup.stepmodel.inbox

import com.daltedex.stepup.stepmodel.ReactionItem

data class InboxLastMessage(
    val sender: InboxMessageSender?,
    val text: String?,
    val time: String?,
    val reactions: List<ReactionItem>? = null,
    val hasImage: Boolean? = null,
    val hasGif: Boolean? = null
)
