/*
 * Holds everything the blocked-people screen draws in one immutable value: the loading and message
 * state, the list, whether an unblock is running, and the open sheet and dialog, each of which is
 * null when closed.
 */
package com.daltedex.stepup.activities.blockedpeople

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.stepmodel.friends.FriendRef

internal data class BlockedPeopleUIState(
    val isLoading: Boolean,
    val messagingState: MessagingState?,
    val people: List<FriendRef>,
    val isUnblocking: Boolean,
    val optionsBottomSheetV2Vo: OptionsBottomSheetV2Vo?,
    val composeAlertDialogVo: ComposeAlertDialogVo?
) {
    // True when loading has finished and no error or offline message is shown.
    val isIdle: Boolean
        get() = isLoading.not() && messagingState == null
}
