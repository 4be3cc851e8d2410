/*
 * Renders the hidden-friends screen as a stateless Compose tree. HiddenFriendsScreen wraps
 * everything in AppScaffold, with the menu button in the toolbar actions and the list in the
 * content. All data comes from one HiddenFriendsUIState and every interaction leaves through a
 * callback, so the screen keeps no state of its own. The content shows exactly one of three
 * things: a loader, a message or the list.
 */
package com.daltedex.stepup.activities.hiddenfriends

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.base.compose.LoadingContainer
import com.daltedex.stepup.base.compose.MessagingContainer
import com.daltedex.stepup.stepmodel.friends.FriendRef

/**
 * The back callback goes to the scaffold's onClick and the menu callback goes to the action
 * button, while row clicks go to the content.
 */
@Composable
fun HiddenFriendsScreen(
    state: HiddenFriendsUIState,
    onPersonClick: (FriendRef) -> Unit,
    onMenuClick: () -> Unit,
    onBackClick: () -> Unit,
) {

    AppScaffold(
        title = stringResource(R.string.hidden_friends_title),
        onClick = onBackClick,
        actions = { FriendsActionButton(isMigrated = state.isMigrated, onMenuClick = onMenuClick) },
        content = {
            HiddenFriendsContent(
                state = state,
                onPersonClick = onPersonClick,
            )
        }
    )

}

/** The toolbar's menu button, shown once the hidden friends have been migrated. */
@Composable
private fun FriendsActionButton(isMigrated: Boolean, onMenuClick: () -> Unit) {
    // When isMigrated is false the actions slot emits nothing, so the menu callback cannot be
    // triggered.
    if (isMigrated) {
        IconButton(onClick = onMenuClick) {
            // A null contentDescription leaves the icon without a label for accessibility
            // services.
            Icon(Icons.Filled.MoreVert, contentDescription = null)
        }
    }
}

/** A loader while loading, the message when there is one, else one row per hidden person. */
@Composable
private fun HiddenFriendsContent(state: HiddenFriendsUIState, onPersonClick: (FriendRef) -> Unit) {
    // Branch order matters: isLoading is checked first, so a messagingState set during loading
    // stays hidden until loading ends.
    when {
        state.isLoading -> LoadingContainer()
        state.messagingState != null -> MessagingContainer(state.messagingState)
        else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by id, which keeps each row's identity stable across list updates.
            // Ids must be unique within people, because LazyColumn rejects duplicate keys. While
            // isUnhiding is true, rows stay visible but ignore clicks.
            items(state.people, key = { it.id }) { person ->
                Text(
                    text = person.fullName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !state.isUnhiding) { onPersonClick(person) }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * A fixed list of two FriendRef entries with distinct ids, "1" and "2", which satisfies the
 * unique-key rule of the list above.
 */
val sampleFriends = listOf(
    FriendRef(
        id = "1",
        type = "google",
        firstName = "Alex",
        lastName = "Morgan",
    ),
    FriendRef(
        id = "2",
        type = "facebook",
        firstName = "Sam",
        lastName = "Taylor",
    ),
)
