package com.daltedex.stepup.activities

import com.daltedex.stepup.stepmodel.FriendInteraction

/**
 * Implemented by the activity hosting StatsFragment, which hands a sent interaction on to the chat.
 */
interface EmoticonInteractionListener {
    fun showInteractionInChat(interaction: FriendInteraction)
}
