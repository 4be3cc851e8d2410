package unnamed

import android.content.Context
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import com.daltedex.stepup.activities.chat.group.GroupChatInputState
import com.daltedex.stepup.activities.invitation.InviteDialogFragment

/** The group chat settings' invite row: opens the invite dialog for this group. */
class GroupInviteAction(
    private val context: Context,
    private val inputState: State<GroupChatInputState>,
) : () -> Unit {
    override fun invoke() {
        InviteDialogFragment.newInstance("GroupChat", inputState.value.groupId)
            .show((context as FragmentActivity).supportFragmentManager, "invite_dialog")
    }
}
