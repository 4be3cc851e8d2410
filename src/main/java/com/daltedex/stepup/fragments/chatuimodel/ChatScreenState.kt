package com.daltedex.stepup.fragments.chatuimodel

import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.stepmodel.message.dm.DMBlockState
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate

/**
 * Only isLoading and the two scroll fields have defaults, so every other field must be supplied
 * when building this state.
 */
data class ChatScreenState(
    val messageOnDateList: List<ChatItemContract>,
    val friendInteraction: FriendInteraction?,
    val isLoading: Boolean = false,
    val isMuted: Boolean,
    val previousMoreItemPosition: Int,
    val draftMessage: String,
    val replyingTo: ChatReplyInfoVo?,
    val editingMessage: ChatMessageVo?,
    val editMessageTypingText: String,
    val editRemovesAttachment: Boolean,
    val currentUserId: String?,
    val deleteDialogMessageId: String?,
    val isFetchingReplyMessage: Boolean,
    val scrollToMessageAnchorIndex: Int? = null,
    val scrollToMessageId: String? = null,
    val reactionDetailVo: ReactionDetailVo?,
    val dmChatGate: DmChatGate,
    val blockState: DMBlockState,
    val assumeChatEnabled: Boolean,
)
