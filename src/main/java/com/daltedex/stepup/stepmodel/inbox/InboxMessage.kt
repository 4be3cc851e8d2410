/*
 * One inbox conversation as read by Gson, where JSON keys unread and mute fill unreadCount and
 * isMuted; resolvedLastMessage is transient, so Gson leaves it out.
 */
package com.daltedex.stepup.stepmodel.inbox

import com.google.gson.annotations.SerializedName

data class InboxMessage(
    val id: String,
    val type: String,
    val name: String,
    val profilePictureUrl: String? = null,
    val lastMessage: InboxLastMessage? = null,
    @SerializedName("unread") val unreadCount: Int? = null,
    @SerializedName("mute") val isMuted: Boolean? = null,
    /** Client-side only: not serialized */
    @Transient val resolvedLastMessage: LastMessagePreview? = null
) {
    companion object {

        /**
         * The type value that marks a group conversation.
         */
        public const val TYPE_GROUP = "group"
    }
}
