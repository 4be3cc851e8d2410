package com.daltedex.stepup.fragments.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltedex.stepup.activities.inbox.InboxMessageList
import com.daltedex.stepup.activities.inbox.InboxUIState
import com.daltedex.stepup.base.compose.LoadingContainer
import com.daltedex.stepup.base.compose.MessagingContainer
import unnamed.InboxMessageClickAction

/**
 * The inbox tab's content: a loader, the message list, or the view model's message (an empty
 * inbox or an error with its retry button). A tapped message opens its chat.
 */
@Composable
fun InboxComposable(fragment: InboxFragment) {
    val onMessageClick = remember(fragment) { InboxMessageClickAction(fragment) }
    when (val state = fragment.viewModel.inboxState.value) {
        InboxUIState.Loading -> LoadingContainer()
        is InboxUIState.Success -> InboxMessageList(state.messages) { onMessageClick(it) }
        is InboxUIState.ShowMessage -> MessagingContainer(state.messagingState)
    }
}
