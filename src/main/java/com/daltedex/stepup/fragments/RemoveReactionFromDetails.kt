/*
 * Removes the current user's reaction from a message optimistically. It strips the user's id from
 * the message's reaction map, rebuilds the reaction detail panel, and publishes both to the screen
 * state. Only then does it call the delete endpoint. If that call doesn't count as a success, the
 * message list and detail saved beforehand are written back and a generic error snackbar is
 * emitted. The originals are captured before the first state write so the rollback restores
 * exactly what was shown.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionUserDetails
import com.daltedex.stepup.fragments.chatuimodel.buildReactionDetailVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.utlities.AppUtils
import unnamed.getStringRes

internal suspend fun ChatViewModel.removeReactionFromDetails(reactionDetail: ReactionDetailVo) {
    val currentUid = currentUserId
    val events = screenEvents
    val state = mutableScreenState

    // Checked before any state change, so a tap while offline leaves the screen and server
    // untouched.
    if (!NetworkModule.isNetworkAvailable()) {
        events.emit(ChatScreenEvent.ShowSnackbar(getStringRes(R.string.no_network)))
        return
    }

    val messageId = reactionDetail.messageId
    val originalMessages = state.value.messageOnDateList
    // Searches every date section; if the message is no longer listed, the function returns
    // without touching state or the network.
    val originalMessage = originalMessages.flatMap { it.chatMessageVos }
        .firstOrNull { it.id == messageId }
        ?: return

    // Emoji keys whose user list becomes empty are dropped, e.g. {A: [me, u2], B: [me]} becomes
    // {A: [u2]}; a fully empty map is stored as null on the message.
    val updatedReactions = originalMessage.reactions
        .orEmpty()
        .mapValues { (_, ids) -> ids.filterNot { it == currentUid } }
        .filterValues { it.isNotEmpty() }
    val updatedMyEmoji = updatedReactions.entries.firstOrNull { currentUid in it.value }?.key

    val updatedMessages = originalMessages.map { dateSection ->
        dateSection.copy(
            chatMessageVos = dateSection.chatMessageVos.map { msg ->
                if (msg.id == messageId) {
                    msg.copy(
                        reactions = updatedReactions.ifEmpty { null },
                        myReactionEmoji = updatedMyEmoji,
                    )
                } else msg
            },
        )
    }
    // Sections keep only other users' reactions; sections left empty are dropped.
    val updatedSections = LinkedHashMap<String, List<ReactionUserDetails>>().apply {
        for (section in reactionDetail.sections) {
            val users = section.reactedUsersList.filterNot { it.isCurrentUser }
            if (users.isNotEmpty()) put(section.emoji, users)
        }
    }
    // A null detail means no other users remain to show in the reaction detail.
    val updatedDetail = if (updatedSections.isEmpty()) {
        null
    } else {
        buildReactionDetailVo(
            updatedSections,
            reactionDetail.currentUserId,
            null,
            reactionDetail.messageId,
        )
    }
    // Written before the network call so the UI changes at once; this is the state the rollback
    // below replaces.
    state.value = state.value.copy(
        messageOnDateList = updatedMessages,
        reactionDetailVo = updatedDetail,
    )

    val deleteResult = executeNetworkCall(
        block = {
            val currentFriendId = friendId
            NetworkModule.stepUpEndPoints.deleteUserMessageReaction(
                installationId = AppUtils.getUserId(),
                contactId = currentFriendId,
                messageId = messageId,
            )
        },
        onSuccess = { _: Void -> Result.success(Unit) },
        onError = { failure, errorBody, statusCode ->
            logError(LoggingTag.CHAT, failure, "deleteReaction:$messageId")
            Result.failure(ErrorCode.Failed(errorBody ?: "deleteReaction failed", statusCode), failure)
        },
        refreshOnUnauthorized = true,
    )

    // A success whose response body is null also passes; any other result restores the pre-removal
    // list and detail captured above.
    if (!deleteResult.isSuccessOrNullResponseBody()) {
        state.value = state.value.copy(
            messageOnDateList = originalMessages,
            reactionDetailVo = reactionDetail,
        )
        events.emit(ChatScreenEvent.ShowSnackbar(ChatViewModel.genericErrorMessage))
    }
}
