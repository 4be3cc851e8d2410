/*
 * Renders the banned-people screen in one of three states: a loading indicator, a messaging
 * container, or the list itself. BannedPeopleCompose holds no state of its own. The caller
 * supplies the loading flag, an optional messaging state, the header text and the friends, and
 * receives taps through onFriendClick. In the list state BannedHeader always comes first, followed
 * by either a centered empty message or a label above a LazyColumn of FriendRow entries. Each
 * entry passes its own FriendInformation back to the callback.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.AppDivider
import com.daltedex.stepup.base.compose.LoadingContainer
import com.daltedex.stepup.base.compose.MessagingContainer
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.core.joinNonBlankTrimmed
import com.daltedex.stepup.stepmodel.FriendInformation

@Composable
fun BannedPeopleCompose(
    isLoading: Boolean,
    friends: List<FriendInformation>,
    messagingState: MessagingState?,
    header: String,
    onFriendClick: (FriendInformation) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Branches are checked in order, so isLoading hides a non-null messagingState. The list
        // shows only when isLoading is false and messagingState is null; for example,
        // isLoading=false with a messagingState never shows the header.
        when {
            isLoading -> LoadingContainer()
            messagingState != null -> {
                MessagingContainer(messagingState)
            }

            else -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header is drawn even when friends is empty, so the guidance text stays
                    // visible in the empty state.
                    BannedHeader(
                        title = header,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 8.dp
                        )
                    )

                    // The blocked label and its divider appear only when there is at least one
                    // entry. They sit above the LazyColumn rather than inside it, so they do not
                    // scroll with the rows.
                    if (friends.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .padding(top = 30.dp)
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.blocked),
                                modifier = Modifier.padding(start = 16.dp),
                                color = colorResource(R.color.text_color_1)
                            )

                            AppDivider(modifier = Modifier.padding(top = 2.dp))
                        }
                    }

                    // With no entries, the remaining space shows a centered message instead of an
                    // empty LazyColumn.
                    if (friends.isEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.you_haven_t_blocked_anybody),
                                color = colorResource(R.color.text_color_2),
                                fontSize = 16.sp
                            )
                        }
                    } else {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // Each row's lambda captures its own friend, so a tap reports that
                            // entry itself rather than a position in the list.
                            items(friends) { friend ->
                                FriendRow(
                                    friend = friend,
                                    onClick = { onFriendClick(friend) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a bold line with title inserted as the format argument of the you_have_banned string, then
 * an instruction line below it. The caller's modifier carries the outer padding.
 */
@Composable
private fun BannedHeader(title: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.you_have_banned, title),
            color = colorResource(R.color.text_color_2),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )

        Text(
            text = stringResource(R.string.to_do_this_tap_and_hold_a_user_s_profile_photo),
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(R.color.text_color_2),
            fontSize = 16.sp
        )
    }
}

@Composable
private fun FriendRow(
    friend: FriendInformation,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = joinNonBlankTrimmed(friend.firstName, friend.lastName),
            color = colorResource(R.color.text_color_2),
            fontSize = 16.sp
        )
    }

    // The divider follows the Column rather than sitting inside it, so it lies outside the
    // clickable, padded area.
    AppDivider()
}
