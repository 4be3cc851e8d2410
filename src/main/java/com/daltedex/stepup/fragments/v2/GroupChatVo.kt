package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.recyclerview.RecyclerViewItemVo

/**
 * The group chat row of a group's leaderboard: a preview of the last message and the unread
 * count. Stored as JSON per group by GroupsState, so every field has a default.
 */
data class GroupChatVo(
    val groupId: String? = null,
    val message: String? = null,
    val senderPrefix: String? = null,
    val isGif: Boolean? = null,
    val unreadCount: Int? = null,
    val isEnabled: Boolean? = null,
    val isMuted: Boolean? = null,
) : RecyclerViewItemVo<String> {
    override val itemId: String
        get() = "GroupChat:$groupId"
}
