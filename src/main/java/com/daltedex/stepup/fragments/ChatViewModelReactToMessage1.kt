package com.daltedex.stepup.fragments

import android.os.Bundle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.callForUnitOnce
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.permissions.AppPermissionManager
import unnamed.getStringRes
import unnamed.logWithTag

suspend fun ChatViewModel.reactToMessage(messageVo: ChatMessageVo, reaction: String) {
    val messageId = messageVo.id

    if (AppModule.isLoggingEnabled()) {
        logWithTag("D:", "React to message: $messageId", LoggingTag.CHAT)
    }

    // Offline taps return before touching local state, so nothing has to be rolled back.
    if (!NetworkModule.isNetworkAvailable()) {
        screenEvents.emit(ChatScreenEvent.ShowSnackbar(ChatViewModel.offlineMessage))
        return
    }

    // This snapshot is taken before the optimistic update; if the request fails, the reacted
    // message gets its reactions from it back.
    val mState = mutableScreenState.value
    val messageOnDateList = mState.messageOnDateList
    // The message may be gone from the current state, for example after a refresh; then the tap
    // does nothing.
    val chatMessageToReactTo = messageOnDateList.asSequence()
        .flatMap { messageOnDateVo ->
            messageOnDateVo.chatMessageVos.asSequence()
        }
        .firstOrNull { it.id == messageId } ?: return

    // Determine if current user already has this reaction on the message
    val oldReactions = chatMessageToReactTo.reactions.orEmpty()
    // A user is expected under at most one reaction; if several match, the first entry wins.
    val previousReactionEntry = oldReactions.entries.firstOrNull { (_, list) ->
        list.contains(currentUserId)
    }
    // Tapping the user's current reaction removes it; any other reaction replaces it. Example:
    // {a:[me,u2]} becomes {a:[u2]} on tapping a, or {a:[u2], b:[me]} on tapping b.
    val shouldRemoveReaction = (reaction == previousReactionEntry?.key)

    // Build the updated state
    val updatedMessageOnDateList = messageOnDateList.map { messageOnDateVo ->
        val modifiedMessages = messageOnDateVo.chatMessageVos.map { cMessage ->
            if (cMessage.id == messageId) {
                // Start from the current local reactions
                val oldMap = oldReactions
                // Remove current user from all reaction entries
                val removedAll = oldMap.mapValues { it.value.filterNot { uid -> uid == currentUserId } }
                    .filterValues { it.isNotEmpty() }

                // If we're adding (not removing), put currentUserId at the top of that reaction list
                val finalMap = if (!shouldRemoveReaction) {
                    val oldListForNewReaction = removedAll[reaction].orEmpty()
                    val newListForNewReaction = listOf(currentUserId) + oldListForNewReaction
                    removedAll + (reaction to newListForNewReaction)
                } else {
                    removedAll
                }

                // A message with no reactions left stores null, not an empty map.
                val updatedMap = finalMap.ifEmpty { null }
                val myReactionKey = updatedMap?.entries?.firstOrNull { (_, users) ->
                    currentUserId in users
                }?.key
                if (AppModule.isLoggingEnabled()) {
                    val action = if (shouldRemoveReaction) "remove" else "add"
                    logWithTag(
                        "D:",
                        "$currentUserId $myReactionKey $action Updated reaction : $updatedMap : Old : ${cMessage.reactions}",
                        LoggingTag.CHAT
                    )
                }
                // Build the updated message with the updated reactions and myReactionEmoji
                cMessage.copy(
                    reactions = updatedMap,
                    myReactionEmoji = myReactionKey
                )
            } else {
                // If not this message, keep unchanged
                cMessage
            }
        }
        // Return the updated MessageOnDateVo with the modified messages
        messageOnDateVo.copy(chatMessageVos = modifiedMessages)
    }

    // Update state
    mutableScreenState.value = mutableScreenState.value.copy(messageOnDateList = updatedMessageOnDateList)

    // Perform the network call
    val result = if (shouldRemoveReaction) {
        callForUnitOnce("reactToMessage") { reactToMessageResult1(messageVo) }
    } else {
        callForUnitOnce("reactToMessage") { reactToMessageResult4(messageVo, reaction) }
    }

    // Both calls return Response<Void>, so a success has no body to check.
    if (result.isSuccessOrNullResponseBody()) {
        // Analytics and the prompt counter count only added reactions, not removals.
        if (!shouldRemoveReaction) {
            val bundle = Bundle().apply {
                putString("Type", "direct")
                putString("Metadata", reaction)
            }
            AppModule.firebaseAnalyticsHelper.logEvent("MsgReaction", bundle)
            AppPermissionManager.incrementMessageOrReactionCountAndMaybePrompt("DMChat")
        }
        return
    }

    // Revert this message to its previous reactions, keeping the rest of the current list
    mutableScreenState.value = mutableScreenState.value.let { state ->
        state.copy(messageOnDateList = state.messageOnDateList.map { messageOnDateVo ->
            messageOnDateVo.copy(chatMessageVos = messageOnDateVo.chatMessageVos.map { cMessage ->
                if (cMessage.id == messageId) {
                    cMessage.copy(reactions = chatMessageToReactTo.reactions, myReactionEmoji = chatMessageToReactTo.myReactionEmoji)
                } else cMessage
            })
        })
    }
    // Show error
    screenEvents.emit(ChatScreenEvent.ShowSnackbar(getStringRes(R.string.com_err)))

    result.errorOrNull?.exception?.let { exception ->
        recordException(LoggingTag.CHAT, exception, "reactToMessage:$messageId:$reaction", true, null)
    }
}
