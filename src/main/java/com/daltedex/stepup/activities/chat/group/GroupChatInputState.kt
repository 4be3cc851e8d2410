/*
 * Immutable state for a group chat's input bar and its options, including the custom date-range
 * settings and the reply preview.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.stepmodel.FriendInteraction

/**
 * groupId, groupName, the three enabled flags and goToMessageId have no defaults, so every caller
 * must pass them; goToMessageId may be null.
 */
data class GroupChatInputState(
    val message: String = "",
    val groupId: String,
    val groupName: String,
    val isMuted: Boolean = false,
    val isChatEnabled: Boolean,
    val isTauntEnabled: Boolean,
    val isMysteryModeEnabled: Boolean,
    val customDateEnabled: Boolean = false,
    val customStartDate: String? = null,
    val customEndDate: String? = null,
    val groupGoalSteps: Int? = null,
    val friendInteraction: FriendInteraction? = null,
    val chatBoxReplyPreviewInfo: ChatReplyInfoVo? = null,
    val goToMessageId: String?
)
