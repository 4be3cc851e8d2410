/*
 * Collects list commands, and for a scroll-to-message command animates the list to center that
 * index, highlights the message for 1.6 seconds, then clears the highlight. collectLatest cancels
 * an unfinished scroll-and-highlight as soon as a newer command arrives.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.daltedex.stepup.utlities.animateScrollToItemCentered
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ScrollCommandsEffect(
    commands: MutableSharedFlow<GroupChatListUICommand>,
    listState: LazyListState,
    highlighted: MutableState<String?>,
) {
    LaunchedEffect(commands) {
        commands.collectLatest { command ->
            if (command is GroupChatListUICommand.ScrollToIndexMessage) {
                listState.animateScrollToItemCentered(command.index, 1000)
                highlighted.value = command.messageId
                delay(1600)
                highlighted.value = null
            }
        }
    }
}
