package com.daltedex.stepup.activities.hiddenfriends

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.stepmodel.friends.FriendRef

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

/**
 * Fixed sample entries, built independently of any UI state.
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
