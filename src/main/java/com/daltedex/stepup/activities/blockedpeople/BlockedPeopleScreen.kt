package com.daltedex.stepup.activities.blockedpeople

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.stepmodel.friends.FriendRef

@Composable
internal fun BlockedPeopleScreen(
    state: BlockedPeopleUIState,
    onEvent: (BlockedPeopleUIEvent) -> Unit,
    onBack: () -> Unit
) {
    // The scaffold's back arrow calls onBack.
    AppScaffold(
        title = stringResource(R.string.blocked_people_title),
        onClick = onBack
    ) {
        BlockedPeopleScreenContent(state, onEvent)
    }
}

/**
 * Sample entries, with fields passed in FriendRef's constructor order.
 */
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
