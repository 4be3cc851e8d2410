package com.daltedex.stepup.activities

import com.daltedex.stepup.friends.ui.BlockedProfileUiState

/**
 * Friend options and mute state of the comparison and chat screen.
 */
data class ComparisonAndChatActivityUiState(
    val useNewHideFlow: Boolean = false,
    val isFriend: Boolean = false,
    val showHideOption: Boolean = false,
    val showUnfriendOption: Boolean = false,
    val showBlockOption: Boolean = false,
    val isActionInProgress: Boolean = false,
    val blockedProfile: BlockedProfileUiState,
    val isMuted: Boolean = false,
) {
    /** A friend action or an unblock is running. */
    val isUpdating: Boolean
        get() = isActionInProgress || blockedProfile.isUnblocking
}
