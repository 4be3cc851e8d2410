/*
 * Routes a tapped inbox message by checking its type first and then whether its id is the current
 * user's, and falls back to a one-to-one chat. requireContext is called at tap time, so it throws
 * if the fragment is no longer attached.
 */
package unnamed

import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.ComparisonAndChatSource
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.chat.group.GroupChatSource
import com.daltedex.stepup.fragments.inbox.InboxFragment
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.stepmodel.inbox.InboxMessage
import com.daltedex.stepup.user.UserRepository

/**
 * A tapped inbox message: opens the group chat, the user's own history, or the chat with the
 * friend who sent it.
 */
class InboxMessageClickAction(@JvmField val fragment: InboxFragment) : (InboxMessage) -> Unit {
    override fun invoke(inboxMessage: InboxMessage) {
        if (inboxMessage.type == "group") {
            val activity = fragment.requireContext()
            val launchArgs = GroupChatActivity.newIntent(activity, inboxMessage.id, inboxMessage.name, null, source = GroupChatSource.INBOX)
            fragment.startActivity(launchArgs)
        } else if (inboxMessage.id == UserRepository.getUserId()) {
            val activity = fragment.requireContext()
            MainTabNavigator.navigateToTab(activity, MainTab.HISTORY, null)
        } else {
            // The name is split on single spaces and only the first two parts are used: "A B C"
            // gives first "A" and last "B", and a one-word name gives an empty last name.
            val nameParts = inboxMessage.name.split(" ")
            val firstName = nameParts.getOrNull(0) ?: ""
            val lastName = nameParts.getOrNull(1) ?: ""
            val currContext = fragment.requireContext()
            val chatIntent = ComparisonAndChatActivity.createIntent(currContext, lastName, firstName, inboxMessage.id, inboxMessage.type, inboxMessage.profilePictureUrl, 0, ComparisonAndChatSource.INBOX)
            fragment.startActivity(chatIntent)
        }
    }
}
