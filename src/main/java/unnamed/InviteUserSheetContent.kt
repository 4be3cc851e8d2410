package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.InviteUserBottomSheet
import com.daltedex.stepup.InviteUserListItem
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.utlities.ShareOptionType

/** The invite sheet's list of options; invite to group shows only when the current group has a link. */
@Composable
fun InviteUserSheetContent(sheet: InviteUserBottomSheet) {
    val groupId = GroupsState.currentGroup?.userGroup?.groupId
    // The link stored for the current group when its invite link was made.
    val inviteLink = groupId?.let { AppModule.sharedPreferencesWrapper.getString("GroupInviteShortLink_$it") }
    val options =
        arrayListOf(
            ShareOptionType.INVITE_FRIEND,
            ShareOptionType.CREATE_GROUP
        )
    // Option order is fixed: invite friend, create group, invite to group (only
    // with a non-blank link), accept invite, then cancel.
    if (!inviteLink.isNullOrBlank()) options.add(ShareOptionType.INVITE_TO_GROUP)
    options.add(ShareOptionType.ACCEPT_INVITE)
    options.add(ShareOptionType.CANCEL)
    // Rebuilt only when the sheet instance changes, so InviteUserListItem
    // receives the same callback across recompositions.
    val onOptionClick = remember(sheet) { InviteUserSheetOptionClick(sheet) }
    InviteUserListItem(options, inviteLink, onOptionClick)
}
