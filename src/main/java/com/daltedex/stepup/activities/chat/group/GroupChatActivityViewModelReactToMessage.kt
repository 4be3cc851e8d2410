/*
 * Toggles the current user's emoji reaction on one group message with an optimistic update. The
 * message's reaction map is rewritten in the UI state first, then a remove or add request is sent,
 * and on failure only that message's reactions are restored, a toast is shown and any exception is
 * recorded. After an update the user appears in at most one emoji list, because they are stripped
 * from every list before being added to one. reactToMessageBlock wraps the call as a
 * coroutine-scoped lambda.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import android.os.Bundle

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.permissions.AppPermissionManager

import unnamed.getStringRes
import unnamed.logWithTag

internal suspend fun GroupChatActivityViewModel.reactToMessage(
    messageVo: ChatMessageVo,
    emoji: String
) {
    val messageId = messageVo.id
    if (AppModule.isLoggingEnabled()) {
        logWithTag("D:", "React to message: $messageId", LoggingTag.CHAT)
    }

    // Check network connectivity
    if (!NetworkModule.isNetworkAvailable()) {
        sendUICommand(
            GroupChatActivityUICommand.ShowToast(
                getStringRes(2131886979)
            )
        )
        return
    }

    val group = inputState.value.groupId
    // An empty group id ends the call silently, before any UI change or request.
    if (group.isEmpty()) return

    // Get current message from UI state
    val currentMessages = mutableUiState.value.items
    // The message is looked up by id in the current items instead of using messageVo, so both the
    // optimistic change and the revert start from what the screen shows; if it is gone, nothing
    // happens.
    val originalMessage = currentMessages.find {
        it is ChatMessageVo && it.id == messageId
    } as? ChatMessageVo ?: return

    // Optimistic UI update (similar to DM)
    val currentReactions = originalMessage.reactions ?: emptyMap()
    if (AppModule.isLoggingEnabled()) {
        logWithTag("D:", "Current reactions:$currentReactions", LoggingTag.CHAT)
    }

    // Find the user's current emoji if any
    val existingEmoji = currentReactions.entries.find { (_, users) ->
        users.contains(getCurrentUserId())
    }?.key

    // Tapping the emoji the user already has removes it, and any other emoji replaces it. With no
    // existing reaction, existingEmoji is null and equals(null) is false, so it adds. Example:
    // {X:[u,v]} with user u tapping X gives {X:[v]}; tapping Y gives {X:[v], Y:[u]}.
    val isRemove = emoji.equals(existingEmoji)

    // Create updated reactions optimistically
    var updatedReactions: Map<String, List<String>> = currentReactions.mapValues { (_, users) ->
        users.filterNot { it == getCurrentUserId() }
    }
        // Remove empty entries
        .filterValues { it.isNotEmpty() }

    if (!isRemove) {
        // Creates the emoji's entry if needed; since the user was already removed from every list,
        // no duplicate id is added.
        updatedReactions = updatedReactions +
                (emoji to ((updatedReactions[emoji] ?: emptyList()) + getCurrentUserId()))
    }

    // Update UI optimistically
    val updatedItems = currentMessages.map { item ->
        if (item is ChatMessageVo && item.id == messageId) {
            // An empty map is stored as null, the same value the start of the method treats as no
            // reactions.
            val reactions = if (updatedReactions.isEmpty()) null else updatedReactions
            if (AppModule.isLoggingEnabled()) {
                logWithTag(
                    "D:",
                    "${getCurrentUserId()} $emoji ${if (isRemove) "remove" else "add"} Updated reaction : $reactions : Old : ${item.reactions}",
                    LoggingTag.CHAT
                )
            }
            item.copy(
                reactions = reactions,
                myReactionEmoji = if (isRemove) null else emoji,
            )
        } else item
    }

    // Published before the request, so the change shows at once even though it may be reverted
    // later.
    mutableUiState.value = mutableUiState.value.copy(items = updatedItems)

    if (AppModule.isLoggingEnabled()) {
        logWithTag("D:", "Emoji isRemove:$isRemove $emoji", LoggingTag.CHAT)
    }

    // Perform API call
    val result = if (isRemove) {
        // Both branches map success to Result.success(Unit) and an error to a Failed code carrying
        // the message id and the code given to onError; only this removal branch also passes the
        // error to logError.
        executeNetworkCall(
            block = GroupChatActivityViewModelReactToMessage1Result1(group, messageVo),
            onSuccess = { Result.success(Unit) },
            onError = { error, _, code ->
                logError(LoggingTag.CHAT, error, messageVo.id)
                Result.failure(ErrorResponse(ErrorCode.Failed(messageVo.id, code), error as? Exception))
            }, refreshOnUnauthorized = true
        )
    } else {
        executeNetworkCall(
            block = GroupChatActivityViewModelReactToMessage1Result4(group, messageVo, emoji),
            onSuccess = { Result.success(Unit) },
            onError = { error, _, code ->
                Result.failure(ErrorResponse(ErrorCode.Failed(messageVo.id, code), error as? Exception))
            }, refreshOnUnauthorized = true
        )
    }

    if (AppModule.isLoggingEnabled()) {
        logWithTag("D:", "reaction : ${result.isSuccess}", LoggingTag.CHAT)
    }
    // Analytics and the message-or-reaction counter are updated only when a reaction was added,
    // not removed.
    if (result.isSuccessOrNullResponseBody()) {
        // Success - UI already updated optimistically
        if (!isRemove) {
            // Track analytics for new reactions
            val analyticsBundle = Bundle().apply {
                putString("Type", "group")
                putString("Metadata", emoji)
            }
            AppModule.firebaseAnalyticsHelper.logEvent("MsgReaction", analyticsBundle)
            AppPermissionManager.incrementMessageOrReactionCountAndMaybePrompt("GroupChat")
        }
    } else {
        // Revert UI on failure
        if (AppModule.isLoggingEnabled()) {
            logWithTag("D:", "reaction failed : ${result.errorOrNull?.errorCode}", LoggingTag.CHAT)
        }
        // Restores only this message's reactions from before the optimistic update, keeping the
        // rest of the current list.
        val revertedItems = mutableUiState.value.items.map { item ->
            if (item is ChatMessageVo && item.id == messageId) {
                item.copy(
                    reactions = originalMessage.reactions,
                    myReactionEmoji = originalMessage.myReactionEmoji,
                )
            } else item
        }
        // Re-reading mutableUiState here, not currentMessages, keeps any other item changes made
        // while the request was in flight.
        mutableUiState.value = mutableUiState.value.copy(items = revertedItems)
        sendUICommand(
            GroupChatActivityUICommand.ShowToast(
                getStringRes(com.daltedex.stepup.R.string.group_chat_activity_reaction_failed)
            )
        )
        // Only errors that were an Exception are recorded, because onError stores any other
        // Throwable as null.
        result.errorOrNull?.exception?.let { ex ->
            recordException(
                LoggingTag.CHAT,
                ex,
                "addReaction:$messageId:$emoji",
                true,
                null
            )
        }
    }
}

internal fun reactToMessageBlock(viewModel: GroupChatActivityViewModel, messageVo: ChatMessageVo, emoji: String): suspend CoroutineScope.() -> Unit =
    { viewModel.reactToMessage(messageVo, emoji) }
