/*
 * Implements the sheet's selection callback as a function object, so an instance can be handed
 * straight to the sheet. It holds the group, the membership and the name captured when the sheet
 * was built, and each pick closes the sheet before acting.
 */
package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.invitation.InviteDialogFragment
import com.daltedex.stepup.bottomsheet.OptionVo
import com.daltedex.stepup.network.beans.UserGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Runs the option picked in a group's options sheet (ids as GroupsHostFragment.showGroupOptions
 * builds them): 1 view and 2 edit open the group's settings, 3 invites to the group, 4 leaves it.
 */
class GroupOptionSelectedListener(
    private val fragment: GroupsHostFragment,
    private val groupVo: GroupVo,
    private val userGroup: UserGroup,
    private val groupName: String,
) : (Int, OptionVo, BottomSheetDialog) -> Unit {

    override fun invoke(position: Int, option: OptionVo, dialog: BottomSheetDialog) {
        // Dismissing first closes the sheet before the chosen screen or dialog appears.
        dialog.dismiss()
        // Choices go by the option's id, not its position, so reordering the sheet's options does
        // not change what they do; any other id does nothing.
        when (option.id) {
            1, 2 -> fragment.startActivity(
                GroupChatActivity.newIntent(
                    fragment.requireContext(),
                    userGroup.groupId,
                    groupName,
                    userGroup.isMysteryModeEnabled,
                    showOnlySettings = true,
                )
            )

            3 -> InviteDialogFragment.newInstance("Leaderboard", userGroup.groupId)
                .show(fragment.requireActivity().supportFragmentManager, "invite_dialog")

            // This scope belongs to the fragment's view, so the leave is cancelled if that view is
            // destroyed before it finishes.
            4 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                GroupsHostFragmentLeaveGroupAction(userGroup.groupId, fragment, userGroup).run()
            }
        }
    }
}
