/*
 * Shows the leave confirmation for the group held in the chat screen's UI state. The dialog is
 * filled with the current user's login id, login type and name.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState
import com.daltedex.stepup.fragments.group.GroupAction
import com.daltedex.stepup.fragments.group.GroupActionDialog
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.UserData

/** The group chat settings' leave row: asks to leave the group and closes the chat once left. */
class LeaveGroupDialogAction(
    private val context: Context,
    private val uiState: State<GroupChatActivityUIState>,
    private val activity: Activity,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        val groupWithUserCount = uiState.value.groupWithUserCount
        // Until the UI state holds a group with its user count, a tap does nothing. The state is
        // read at tap time, not when the action is built.
        if (groupWithUserCount != null) {
            val userId = UserRepository.getLoginIdentifier()
            val loginType = UserData.userLoginType
            val userName = UserData.userName
            GroupActionDialog.show(
                context,
                groupWithUserCount.userGroup,
                groupWithUserCount.userCount,
                userId,
                loginType,
                userName,
                GroupAction.LEAVE,
                { activity.finish() },
            )
        }
    }
}
