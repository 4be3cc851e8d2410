/*
 * Renders the blocked-people screen inside the app scaffold and turns taps into
 * BlockedPeopleUIEvent values for the caller's onEvent. The content shows exactly one of three
 * states, checked in order: loading, a message, or the list of people. Because loading is checked
 * first, a message stays hidden while loading is true. Each row's name opens the profile and its
 * button unblocks. All unblock buttons are disabled together while any unblock is running.
 */
package com.daltedex.stepup.activities.blockedpeople

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.base.compose.LoadingContainer
import com.daltedex.stepup.base.compose.MessagingContainer
import com.daltedex.stepup.stepmodel.friends.FriendRef

@Composable
internal fun BlockedPeopleScreen(
    state: BlockedPeopleUIState,
    onEvent: (BlockedPeopleUIEvent) -> Unit,
    onBack: () -> Unit
) {
    // The scaffold's onClick is wired to onBack, so that click leaves the screen through the
    // caller.
    AppScaffold(
        title = stringResource(R.string.blocked_people_title),
        onClick = onBack
    ) {
        BlockedPeopleScreenContent(state, onEvent)
    }
}

/** What the user does on the blocked-people list. */
sealed class BlockedPeopleUIEvent {
    /** A tap on the person's name. */
    data class OpenProfile(val person: FriendRef) : BlockedPeopleUIEvent()

    /** A tap on the person's unblock button. */
    data class Unblock(val person: FriendRef) : BlockedPeopleUIEvent()
}

/** A loader while loading, the message when there is one, else one row per blocked person. */
@Composable
private fun BlockedPeopleScreenContent(state: BlockedPeopleUIState, onEvent: (BlockedPeopleUIEvent) -> Unit) {
    when {
        state.isLoading -> LoadingContainer()
        state.messagingState != null -> MessagingContainer(state.messagingState)
        else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by person id, so Compose keeps each row's state with its person when
            // the list changes; duplicate ids in state.people make LazyColumn throw.
            items(state.people, key = { it.id }) { person ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name takes the remaining width and is cut to one line with an ellipsis,
                    // so a long name never pushes the unblock button off the row.
                    Text(
                        text = person.fullName,
                        modifier = Modifier.weight(1f).clickable { onEvent(BlockedPeopleUIEvent.OpenProfile(person)) },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Off while an unblock runs, so one tap starts at most one request.
                    TextButton(onClick = { onEvent(BlockedPeopleUIEvent.Unblock(person)) }, enabled = !state.isUnblocking) {
                        // The button label is the unblock_user string formatted with the person's
                        // first name.
                        Text(stringResource(R.string.unblock_user, person.firstName))
                    }
                }
            }
        }
    }
}

private val defaultFriends = listOf(
    FriendRef(
        "1",
        "google",
        "Alex",
        "Sample",
    ),
    FriendRef(
        "2",
        "facebook",
        "Jamie",
        "Example",
    )
)
