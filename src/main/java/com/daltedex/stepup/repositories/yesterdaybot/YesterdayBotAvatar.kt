package com.daltedex.stepup.repositories.yesterdaybot

import android.view.View
import com.bumptech.glide.Glide
import com.daltedex.stepup.databinding.FriendlistitemBinding

/**
 * Switches a friend row between the bot avatar and the regular avatar views.
 */
object YesterdayBotAvatar {

    /**
     * Shows the bot avatar card when not hidden and hides the regular avatar; when hidden it is the
     * other way round. The regular avatar's Glide request is cleared while the bot avatar shows.
     */
    fun setBotAvatarVisibility(binding: FriendlistitemBinding, isHidden: Boolean) {
        val ivAvatar = binding.avatar

        binding.botAvatarCard.visibility = if (isHidden) View.GONE else View.VISIBLE
        val defaultVisibility = if (isHidden) View.VISIBLE else View.GONE
        ivAvatar.visibility = defaultVisibility
        // Clearing the Glide request keeps a pending load of the regular avatar from landing in
        // ivAvatar while the bot avatar is shown.
        if (!isHidden) Glide.with(ivAvatar).clear(ivAvatar)
    }

    /** The row binder's form: shown true puts the bot avatar in place of the regular one. */
    fun setShown(binding: FriendlistitemBinding, shown: Boolean) = setBotAvatarVisibility(binding, !shown)
}
