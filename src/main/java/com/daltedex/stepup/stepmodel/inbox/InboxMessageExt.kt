package com.daltedex.stepup.stepmodel.inbox

import android.content.Context
import com.daltedex.stepup.R

/**
 * The inbox preview of the last message: "You: " before the user's own messages and the sender's
 * first name before others' in a group. mediaIsGif tells a GIF (true) from an image (false).
 * Null when the chat has no last message.
 */
fun InboxMessage.getFormattedLastMessage(context: Context, userName: String): LastMessagePreview? {
    val last = lastMessage ?: return null
    val sender = last.sender
    val prefix = when {
        sender == null -> ""
        sender.id == userName -> context.getString(R.string.you) + ": "
        type == InboxMessage.TYPE_GROUP -> sender.firstName + ": "
        else -> ""
    }
    val mediaIsGif = when {
        last.hasGif == true -> true
        last.hasImage == true -> false
        else -> null
    }
    return LastMessagePreview(prefix, mediaIsGif, last.text.orEmpty())
}
