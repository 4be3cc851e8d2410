/*
 * Backs a two-page pager in which the chat fragment is at position 0 and the stats fragment at
 * position 1. Both fragments are built once in init with argument bundles. createFragment hands
 * back those same instances. showInteractionInFirstScreen pushes a message derived from a
 * FriendInteraction into the chat's draft.
 */
package com.daltedex.stepup.fragments.v2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.fragments.ChatFragment
import com.daltedex.stepup.fragments.StatsFragment
import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.stepmodel.randomMessage

/**
 * Fragment adapter for [ComparisonAndChatActivity].
 *
 * Creates the StatsFragment and ChatFragment up front; position 0 is the chat,
 * position 1 the stats.
 */
internal class ComparisonAndChatPagerAdapter(
    activity: ComparisonAndChatActivity,
    lastName: String,
    firstName: String,
    friendId: String,
    type: String,
    profilePicUrl: String,
    messageId: String,
    assumeChatEnabled: Boolean
) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    /**
     * Kept as fields so createFragment returns these exact instances instead of new ones.
     */
    val statsFragment: StatsFragment
    val chatFragment: ChatFragment
    /**
     * Used to look up the ChatFragment the activity's manager actually holds, which can be a
     * different instance from chatFragment.
     */
    private val pagerFragmentManager = activity.supportFragmentManager

    init {
        statsFragment = StatsFragment().apply {
            // Stats receives the five friend identity fields.
            arguments = Bundle().apply {
                putString("LAST_NAME", lastName)
                putString("FIRST_NAME", firstName)
                putString("ID", friendId)
                putString("TYPE", type)
                putString("PROFILE_PIC_URL", profilePicUrl)
            }
        }

        chatFragment = ChatFragment().apply {
            // Chat receives the same five fields, plus the message id to jump to and the
            // chat-enabled flag.
            arguments = Bundle().apply {
                putString("LAST_NAME", lastName)
                putString("FIRST_NAME", firstName)
                putString("ID", friendId)
                putString("TYPE", type)
                putString("PROFILE_PIC_URL", profilePicUrl)
                putString("GO_TO_MESSAGE_ID", messageId)
                putBoolean("ASSUME_CHAT_ENABLED", assumeChatEnabled)
            }
        }
    }

    /**
     * Must stay in step with createFragment, which throws for any position other than 0 or 1.
     */
    override fun getItemCount(): Int = 2

    /** The interaction picked on the stats becomes the chat's draft: one of its one-to-one messages. */
    fun showInteractionInFirstScreen(interaction: FriendInteraction) {
        // Prefers the first attached ChatFragment and falls back to the one built in init when
        // none is attached.
        val shownChat = pagerFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull() ?: chatFragment
        // The FriendInteraction's randomMessage() result becomes the chat view model's current
        // draft.
        shownChat.chatViewModel.onMessageChanged(interaction.randomMessage())
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> chatFragment
            1 -> statsFragment
            else -> {
                throw IllegalStateException("Invalid position: $position")
            }
        }
    }
}
