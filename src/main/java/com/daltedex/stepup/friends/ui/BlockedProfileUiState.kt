/*
 * Pairs a DM block state with an unblock-in-progress flag and derives isBlockedByMe on each read.
 */
package com.daltedex.stepup.friends.ui

import com.daltedex.stepup.stepmodel.message.dm.DMBlockState

data class BlockedProfileUiState(
    val blockState: DMBlockState,
    val isUnblocking: Boolean,
) {
    val isBlockedByMe: Boolean
        get() = blockState == DMBlockState.BLOCKED_BY_ME
}
