/*
 * An immutable snapshot of the hidden-friends screen: loading, message, people, unhide progress,
 * migration flag and optional dialog data.
 */
package com.daltedex.stepup.activities.hiddenfriends

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.stepmodel.friends.FriendRef

data class HiddenFriendsUIState(
    val isLoading: Boolean,
    val messagingState: MessagingState?,
    val people: List<FriendRef>,
    val isUnhiding: Boolean,
    val isMigrated: Boolean,
    val showResetMigration: Boolean,
    val optionsBottomSheetV2Vo: OptionsBottomSheetV2Vo?,
    val composeAlertDialogVo: ComposeAlertDialogVo?,
) {

    /**
     * True only when neither loading nor a message applies, which is exactly when the screen
     * content renders the people list.
     */
    val isIdle: Boolean
        get() = !isLoading && messagingState == null

}
