package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.stepmodel.FriendInteraction

/**
 * Immutable input snapshot; as a data class, copy() changes single fields and equality compares
 * every field, including nullable ones.
 */
data class GroupChatInputState(
    val message: String,
    val groupId: String,
    val groupName: String,
    val isMuted: Boolean,
    val isChatEnabled: Boolean,
    val isTauntEnabled: Boolean,
    val isMysteryModeEnabled: Boolean,
    val customDateEnabled: Boolean,
    val customStartDate: String?,
    val customEndDate: String?,
    val groupGoalSteps: Int?,
    val friendInteraction: FriendInteraction?,
    val chatBoxReplyPreviewInfo: ChatReplyInfoVo?,
    val goToMessageId: String?
)
