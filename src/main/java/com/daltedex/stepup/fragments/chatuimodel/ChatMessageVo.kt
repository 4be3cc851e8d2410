/*
 * Immutable view data for one chat message row, usable in chat item lists because it implements
 * ChatItemContract. It carries sender, reply, reaction, attachment and moderation details, and
 * derives read-only flags from the nullable attachment and moderation fields.
 */
package com.daltedex.stepup.fragments.chatuimodel

import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.network.beans.ChatModeration

data class ChatMessageVo(
    val message: String,
    val time: String,
    val isFromMe: Boolean,
    val id: String,
    val senderId: String? = null,
    val senderType: String? = null,
    val senderFirstName: String? = null,
    val senderLastName: String? = null,
    val senderName: String? = null,
    val showSenderName: Boolean = false,
    val profilePictureUrl: String? = null,
    val showProfilePic: Boolean = false,
    val createdAt: String? = null,
    val isGroupChat: Boolean = false,
    val replyToInfoVo: ChatReplyInfoVo? = null,
    val reactions: Map<String, List<String>>? = null,
    val myReactionEmoji: String? = null,
    val attachments: List<ChatAttachment>? = null,
    val moderation: ChatModeration? = null,
) : ChatItemContract {
    /**
     * False for both a null and an empty attachment list.
     */
    val hasAttachments: Boolean
        get() = !attachments.isNullOrEmpty()

    /** True when the first attachment is a Klipy GIF. */
    val hasKlipyGifAttachment: Boolean
        get() = attachments?.firstOrNull()?.isKlipyGIF == true

    /**
     * A null moderation object counts as not flagged.
     */
    val isModerationFlagged: Boolean
        get() = moderation?.isFlagged == true
}
