package com.daltedex.stepup.chat.attachment

/**
 * Target of a chat attachment: a direct chat or a group.
 */
sealed class ChatAttachmentTarget {
    /**
     * A direct target needs both friendId and userType; a group needs only groupId.
     */
    data class Direct(
        val friendId: String,
        val userType: String
    ) : ChatAttachmentTarget()

    data class Group(val groupId: String) : ChatAttachmentTarget()
}
