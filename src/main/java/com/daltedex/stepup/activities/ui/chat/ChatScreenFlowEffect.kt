/*
 * Listens to the list's UI commands and, for a scroll-to-message command, centres that message in
 * the list and then highlights it for a moment.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.daltedex.stepup.activities.chat.group.GroupChatListUICommand
import com.daltedex.stepup.utlities.animateScrollToItemCentered
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun flowEffect(
    events: SharedFlow<GroupChatListUICommand>,
    listState: LazyListState,
    highlightedTargetId: MutableState<String?>,
) {
    // collectLatest cancels the work for an older command when a newer one arrives, so a fresh
    // jump replaces one still running.
    events.collectLatest { command ->
        if (command is GroupChatListUICommand.ScrollToIndexMessage) {
            listState.animateScrollToItemCentered(command.index, 1000L)
            // Highlight the target message briefly after scrolling to it
            highlightedTargetId.value = command.messageId
            delay(1600L)
            highlightedTargetId.value = null
        }
    }
}
