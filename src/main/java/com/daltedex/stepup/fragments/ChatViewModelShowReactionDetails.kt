package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.fragments.chatuimodel.buildReactionDetailVo
import com.daltedex.stepup.fragments.chatuimodel.buildReactionDetailsRows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds the per-emoji reactor rows, resolves the friend's avatar URL off the main thread,
 *  then puts the result into [ChatScreenState.reactionDetailVo]. Does nothing when the
 *  message has no reactions. */
internal suspend fun ChatViewModel.showReactionDetails(message: ChatMessageVo) {
    // Read once so the rows and the detail vo use the same user id.
    val meId = currentUserId
    val reactorsByEmoji = message.reactions.orEmpty()
    if (reactorsByEmoji.isEmpty()) return

    // Resolved once up front, so every friend row gets this same URL without another lookup.
    val friendProfilePictureUrl = withContext(Dispatchers.IO) { friendProfilePictureUrl() }
    val rows = buildReactionDetailsRows(
        reactions = reactorsByEmoji,
        currentUserId = meId,
        getDisplayNameByUserId = { friendName },
        getProfilePictureUrlByUserId = { userId -> if (userId == meId) myProfilePictureUrl() else friendProfilePictureUrl },
    )
    val reactionDetailVo = buildReactionDetailVo(
        messageReactions = rows,
        currentUserId = meId,
        currentUserReaction = message.myReactionEmoji,
        messageId = message.id,
    )
    // copy replaces only reactionDetailVo and keeps every other screen state field.
    mutableScreenState.value = mutableScreenState.value.copy(reactionDetailVo = reactionDetailVo)
}
