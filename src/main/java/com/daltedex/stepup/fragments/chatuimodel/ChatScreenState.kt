/*
 * Describes the complete chat screen state and the helpers that turn message data into list rows
 * and reaction sheets. buildReactionDetailsRows expands a reaction map into per-emoji user rows,
 * in the same LinkedHashMap shape that buildReactionDetailVo reads to order its sections.
 * getMessageGroupType compares a message with the item before it, and getItemKey derives list keys
 * for chat items.
 */
package com.daltedex.stepup.fragments.chatuimodel

import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.stepmodel.message.dm.DMBlockState
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate

/**
 * Only the loading, error, sending, loading-more and scroll fields have defaults; every other
 * field, nullable or not, must be passed explicitly.
 */
data class ChatScreenState(
    val messageOnDateList: List<MessageOnDateVo>,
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
    val hasError: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isSending: Boolean = false,
    val isScrollingToMessage: Boolean = false,
)


/**
 * Builds the per-emoji reaction rows: one [ReactionUserDetails] per user that
 * reacted, filled in from the given name and profile picture lookups, with the
 * current user's reaction sorted first. The current user's own row gets an
 * empty display name, so the name lookup is skipped for it.
 */
internal fun buildReactionDetailsRows(
    reactions: Map<String, List<String>>,
    currentUserId: String,
    getDisplayNameByUserId: (String) -> String,
    getProfilePictureUrlByUserId: (String) -> String?
): LinkedHashMap<String, List<ReactionUserDetails>> {
    val reactionDetailsRows = linkedMapOf<String, List<ReactionUserDetails>>()
    /**
     * Within each emoji the current user moves to the front and the others keep their listed
     * order, because sortedByDescending is stable and true sorts above false; for example [a, me,
     * b] becomes [me, a, b].
     */
    reactions.keys.forEach { emoji ->
        reactionDetailsRows[emoji] = reactions[emoji].orEmpty().map { userId ->
            val isCurrentUserReaction = userId == currentUserId
            ReactionUserDetails(
                emoji = emoji,
                userId = userId,
                displayName = if (isCurrentUserReaction) "" else getDisplayNameByUserId(userId),
                isCurrentUser = isCurrentUserReaction,
                profilePictureUrl = getProfilePictureUrlByUserId(userId)
            )
        }.sortedByDescending { it.isCurrentUser }
    }
    return reactionDetailsRows
}

/**
 * Returns 8 when the item at position is out of range or not a ChatMessageVo, and also when the
 * item before it is missing or not a message, as at position 0; only two consecutive messages can
 * give 4.
 */
internal fun List<ChatItemContract>.getMessageGroupType(position: Int): Int {
    val currentItem = getOrNull(position) as? ChatMessageVo ?: return 8
    val initialItem = getOrNull(position - 1) as? ChatMessageVo
    return if (initialItem != null) {
        val sameSender = when {
            // Sender ids decide only when both are non-empty; otherwise the check falls back to
            // isFromMe, so two id-less messages from different other users still count as the same
            // sender.
            !currentItem.senderId.isNullOrEmpty() && !initialItem.senderId.isNullOrEmpty() -> {
                currentItem.senderId == initialItem.senderId
            }

            else -> {
                currentItem.isFromMe == initialItem.isFromMe
            }
        }

        // 4 when the previous message comes from the same sender, otherwise 8
        if (sameSender) {
            4
        } else {
            8
        }
    } else {
        8
    }
}

/**
 * A message without reactions gets a key such as m1_null; date headers use dateText when date is
 * empty, and other item types fall back to their own hashCode.
 */
internal fun getItemKey(chatItemContract: ChatItemContract): String =
    when (chatItemContract) {
        // Include the reactions' hashCode so the key changes when the reactions change.
        is ChatMessageVo -> "${chatItemContract.id}_${chatItemContract.reactions?.hashCode()}"
        is DateHeaderVo -> "date_${chatItemContract.date.ifEmpty { chatItemContract.dateText }}"
        is MoreMessagesVo -> "more_${chatItemContract.date}"
        else -> chatItemContract.hashCode().toString()
    }

/**
 * If the current user's reaction is a key, its section moves to the end and the rest keep map
 * order: keys [heart, like, laugh] with reaction like give [heart, laugh, like]. A null or absent
 * reaction leaves the map order unchanged.
 */
internal fun buildReactionDetailVo(
    messageReactions: LinkedHashMap<String, List<ReactionUserDetails>>,
    currentUserId: String,
    currentUserReaction: String?,
    messageId: String
): ReactionDetailVo {
    val orderedEmojis = if (currentUserReaction != null && messageReactions.containsKey(currentUserReaction)) {
        messageReactions.keys.filter { it != currentUserReaction } + currentUserReaction
    } else {
        messageReactions.keys.toList()
    }
    return ReactionDetailVo(
        currentUserId = currentUserId,
        messageId = messageId,
        sections = orderedEmojis.map { emoji ->
            ReactionDetailSection(
                emoji = emoji,
                reactedUsersList = messageReactions[emoji].orEmpty()
            )
        }
    )
}
