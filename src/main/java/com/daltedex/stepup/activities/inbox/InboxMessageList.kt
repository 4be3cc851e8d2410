/*
 * Shows inbox chats as a scrolling list of rows, each with the chat name, a one-line preview of
 * the last message and an unread count. InboxMessageList hands every item of the given list to the
 * private row composable along with the same click callback, so a tap reports the tapped
 * InboxMessage back to the caller. The list does no loading, sorting or filtering of its own and
 * renders whatever list it is passed.
 */
package com.daltedex.stepup.activities.inbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.stepmodel.inbox.InboxMessage

// sample list
private val sampleMessages = listOf(
    InboxMessage(
        id = "1",
        type = "google",
        name = "Sam Carter",
        profilePictureUrl = "https://app.example/images/logo.png",
        lastMessage = com.daltedex.stepup.stepmodel.inbox.InboxLastMessage(
            sender = com.daltedex.stepup.stepmodel.inbox.InboxMessageSender("1", "John", "Doe"),
            text = "This is a sample message that is a bit long to see how it wraps.",
            time = "2025-11-04T09:50:46.067"
        ),
        unreadCount = 2,
        resolvedLastMessage = com.daltedex.stepup.stepmodel.inbox.LastMessagePreview(
            text = "This is a sample message that is a bit long to see how it wraps."
        )
    ),
    InboxMessage(
        id = "2",
        type = "group",
        name = "Design Team",
        profilePictureUrl = "https://app.example/images/logo.png",
        lastMessage = com.daltedex.stepup.stepmodel.inbox.InboxLastMessage(
            sender = com.daltedex.stepup.stepmodel.inbox.InboxMessageSender("3", "Alice", "Smith"),
            text = "Let's review the new design files.",
            time = "2025-11-04T09:45:00.000"
        ),
        unreadCount = 0,
        resolvedLastMessage = com.daltedex.stepup.stepmodel.inbox.LastMessagePreview(
            text = "Let's review the new design files."
        )
    )
)

/**
 * Fills all available space; an empty list gives an empty column with no placeholder.
 */
@Composable
fun InboxMessageList(
    list: List<InboxMessage>,
    onMessageClick: (InboxMessage) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Rows are composed lazily, only while on screen, and with no key they are tracked by
        // position.
        items(list) { message ->
            // render each row (we pass click to row too)
            InboxMessageRowCompose(message = message, onClick = onMessageClick)
        }
    }
}

/**
 * One chat: its name over the last message's preview, and the unread count when there is one.
 * A tap anywhere on the row opens the chat.
 */
@Composable
private fun InboxMessageRowCompose(message: InboxMessage, onClick: (InboxMessage) -> Unit) {
    // clickable comes before padding, so the tap area includes the padding around the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(message) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the unread count, so a long
        // name or preview is ellipsized instead of pushing the count off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(message.name, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // When resolvedLastMessage is null, only the name is shown.
            message.resolvedLastMessage?.let {
                // Prefix and text are joined with nothing between them and cut to one line
                // together.
                Text(it.prefix + it.text, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // A null unreadCount counts as zero, so the count is hidden for both null and 0; for
        // example, 2 shows "2" and 0 shows nothing.
        val unread = message.unreadCount ?: 0
        if (unread > 0) Text(unread.toString(), fontWeight = FontWeight.Bold)
    }
}
