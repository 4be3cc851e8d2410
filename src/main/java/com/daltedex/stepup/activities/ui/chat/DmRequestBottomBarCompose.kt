/*
 * Renders the bar shown below a direct-message conversation and picks one panel from the chat's
 * DmChatReason. The caller owns all state: the note draft, loading flag, mutual groups and
 * blocked-profile state come in as parameters. Every user action goes back up through the
 * callbacks, so the bar keeps no state of its own.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import com.daltedex.stepup.friends.ui.UnblockContent
import com.daltedex.stepup.stepmodel.message.dm.DMMutualGroups
import com.daltedex.stepup.stepmodel.message.dm.DmChatReason

@Composable
fun DmRequestBottomBar(
    reason: DmChatReason,
    userName: String,
    noteDraft: String,
    isLoading: Boolean,
    mutualGroups: DMMutualGroups,
    onNoteChange: (String) -> Unit,
    onSendRequest: () -> Unit,
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit,
    onBlockClick: () -> Unit,
    onGroupClick: (String) -> Unit,
    modifier: Modifier,
    blockedProfileState: BlockedProfileUiState,
    onUnblockClick: () -> Unit
) {
    // The caller's modifier is applied first, then full width, background and padding. Because
    // padding comes after background, the 16 dp sides and 12 dp top and bottom are painted in the
    // background color too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.background))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One panel is shown for each reason. Parameters that a branch does not use, such as
        // noteDraft outside NO_REQUEST_SENT, are ignored.
        when (reason) {
            DmChatReason.REQUEST_PENDING_ACCEPTANCE -> {
                DmRequestStatusMessage(
                    text = stringResource(R.string.message_pending_request_state_received)
                )
            }

            // Only this branch lets the user write a note and send a new request, wiring the draft
            // and onNoteChange into the send field.
            DmChatReason.NO_REQUEST_SENT -> {
                DMSendRequestCompose(
                    text = noteDraft,
                    isLoading = isLoading,
                    onTextChange = onNoteChange,
                    onSend = onSendRequest
                )
            }

            DmChatReason.REQUEST_RECEIVED -> {
                AcceptRequestScreen(
                    userName,
                    mutualGroups,
                    isLoading,
                    onAcceptClick = onAcceptClick,
                    onDeclineClick = onDeclineClick,
                    onBlockClick = onBlockClick,
                    onGroupClick = onGroupClick
                )
            }

            DmChatReason.REQUEST_DENIED -> {
                // Reuses the accept panel but passes null instead of the mutual groups and sets
                // isDropdownOnDefault to false, unlike the REQUEST_RECEIVED branch.
                AcceptRequestScreen(
                    userName,
                    null,
                    isLoading,
                    isDropdownOnDefault = false,
                    onAcceptClick = onAcceptClick,
                    onDeclineClick = onDeclineClick,
                    onBlockClick = onBlockClick,
                    onGroupClick = onGroupClick
                )
            }

            DmChatReason.REQUESTS_DISABLED -> {
                DmRequestStatusMessage(
                    text = stringResource(R.string.text_cant_send_these_requests, userName)
                )
            }

            // BLOCKED and UNKNOWN share one branch, so an unrecognised reason falls back to the
            // unblock panel driven by blockedProfileState.
            DmChatReason.BLOCKED, DmChatReason.UNKNOWN -> {
                UnblockContent(
                    state = blockedProfileState,
                    onUnblock = onUnblockClick
                )
            }
        }
    }
}
