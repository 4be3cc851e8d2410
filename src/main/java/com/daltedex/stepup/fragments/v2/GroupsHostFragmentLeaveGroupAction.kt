/*
 * Gathers the group's member count and the signed-in user's stored details, then opens the
 * leave-group dialog for the given group. When the dialog reports completion, a new step sync
 * request is invoked.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.fragments.group.GroupAction
import com.daltedex.stepup.fragments.group.GroupActionDialog
import com.daltedex.stepup.network.beans.UserGroup
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.UserData
import unnamed.SyncStepsRequest

class GroupsHostFragmentLeaveGroupAction(
    private val groupId: String,
    private val fragment: GroupsHostFragment,
    private val userGroup: UserGroup,
) {
    /**
     * Suspends only for the local count lookup, and must run while the fragment is attached
     * because requireContext throws otherwise.
     */
    suspend fun run() {
        val groupEnergyPointsInfo = AppModule.suLocalDataSource.getUserGroupWithCount(groupId)
        // A group with no locally stored count entry is shown with zero members.
        val memberCount = groupEnergyPointsInfo?.userCount ?: 0
        val loginId = UserRepository.loginIdentifier
        val loginType = UserData.userLoginType
        val userName = UserData.userName
        GroupActionDialog.show(
            context = fragment.requireContext(),
            group = userGroup,
            memberCount = memberCount,
            userId = loginId,
            userProfileUrl = loginType,
            userName = userName,
            action = GroupAction.LEAVE,
            onComplete = { SyncStepsRequest().invoke() },
        )
    }
}
