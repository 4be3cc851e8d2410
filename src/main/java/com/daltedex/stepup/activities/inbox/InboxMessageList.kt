package com.daltedex.stepup.activities.inbox

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.daltedex.stepup.stepmodel.inbox.InboxMessage

// sample list
private val sampleMessages = listOf(
    InboxMessage(
        chatId = "1",
        source = "google",
        secondaryName = "Sam Carter",
        secondaryPic = "https://app.example/images/logo.png",
        lastMessage = com.daltedex.stepup.stepmodel.inbox.InboxLastMessage(
            sentBy = com.daltedex.stepup.stepmodel.inbox.InboxMessageSender("1", "John", "Doe"),
            messageText = "This is a sample message that is a bit long to see how it wraps.",
            sentAt = "2025-11-04T09:50:46.067"
        ),
        unreadCount = 2,
        lastMessagePreview = com.daltedex.stepup.stepmodel.inbox.LastMessagePreview(
            shortText = "This is a sample message that is a bit long to see how it wraps."
        )
    ),
    InboxMessage(
        chatId = "2",
        source = "group",
        secondaryName = "Design Team",
        secondaryPic = "https://app.example/images/logo.png",
        lastMessage = com.daltedex.stepup.stepmodel.inbox.InboxLastMessage(
            sentBy = com.daltedex.stepup.stepmodel.inbox.InboxMessageSender("3", "Alice", "Smith"),
            messageText = "Let's review the new design files.",
            sentAt = "2025-11-04T09:45:00.000"
        ),
        unreadCount = 0,
        lastMessagePreview = com.daltedex.stepup.stepmodel.inbox.LastMessagePreview(
            shortText = "Let's review the new design files."
        )
    )
)

/**
 * The caller owns the messages and the click handling. An empty list renders an empty column that
 * still fills the available space.
 */
@Composable
fun InboxMessageList(
    list: List<InboxMessage>,
    onMessageClick: (InboxMessage) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // No item key is given, so rows are tracked by position. Inserting or reordering messages
        // shifts any per-row state to whichever chat now sits at that index.
        items(list) { message ->
            // render each row (we pass click to row too)
            InboxMessageRowCompose(message = message, onClick = onMessageClick)
        }
    }
}
