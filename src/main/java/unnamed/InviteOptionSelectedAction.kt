/*
 * Acts on the share option chosen in the main screen's invite sheet. Ordinals 0 and 2 log an
 * invite tap with the given source before showing an InviteDialogFragment under the tag
 * "invite_dialog". Ordinals 1 and 3 hand the activity to AppUtils, and 4 does nothing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.MainActivityViewModel
import com.daltedex.stepup.activities.invitation.InviteDialogFragment
import com.daltedex.stepup.analytics.AnalyticsLogger
import com.daltedex.stepup.fragments.v2.GroupVo
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.beans.UserGroup
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.ShareOptionType

/**
 * The option picked in the main screen's invite sheet: invite a friend, share the app, invite to
 * the current group, or share directly.
 */
class InviteOptionSelectedAction(
    private val source: String,
    activity: MainActivity,
    private val mainActivityViewModel: MainActivityViewModel
) : (ShareOptionType) -> Unit {
    private val mainActivity: FragmentActivity = activity

    override fun invoke(shareOptionType: ShareOptionType) {
        // Matching on the ordinal ties each branch to the enum's declaration order, so reordering
        // ShareOptionType changes which action runs.
        when (shareOptionType.ordinal) {
            0 -> {
                AnalyticsLogger.logInviteTapped(source, "Friend")
                InviteDialogFragment.newInstance("GroupsHeader", null)
                    .show(mainActivity.supportFragmentManager, "invite_dialog")
            }
            1 -> AppUtils.createNewGroup(mainActivity)
            2 -> {
                AnalyticsLogger.logInviteTapped(source, "Group")
                // The group id stays null when there is no current group or it has no UserGroup,
                // and the dialog is then opened with a null id.
                var text: String? = null
                val currentGroup: GroupVo? = GroupsState.currentGroup
                if (currentGroup != null) {
                    val userGroup: UserGroup? = currentGroup.userGroup
                    if (userGroup != null) {
                        text = userGroup.groupId
                    }
                }
                InviteDialogFragment.newInstance("Leaderboard", text)
                    .show(mainActivity.supportFragmentManager, "invite_dialog")
            }
            3 -> AppUtils.showAcceptInviteDialog(mainActivity, "BarButton")
            4 -> {
            }
            // Only an ordinal above 4 reaches this branch.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
