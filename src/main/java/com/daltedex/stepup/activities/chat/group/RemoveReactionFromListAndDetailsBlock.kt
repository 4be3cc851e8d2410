/*
 * Removes the current user's reaction from a chat message optimistically. It first rewrites that
 * message in the UI list and in the reaction detail sheet, then asks the server to delete the
 * reaction. Both new values go into the shared UI state in a single assignment. If the network
 * result is neither a success nor a null-body response, the list and details captured before the
 * change are restored and a toast command is sent.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.fragments.chatuimodel.buildReactionDetailVo
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import unnamed.RemoveReactionFailureMapper
import unnamed.ResultMapper
import unnamed.getStringRes
import unnamed.logWithTag

private class RemoveReactionFromListAndDetailsBlock(
    private val viewModel: GroupChatActivityViewModel,
    private val reactionDetails: ReactionDetailVo,
    private val messageId: String,
    private val groupId: String,
) {
    /**
     * If the message id is not among the current items, this returns early with no state change
     * and no network call.
     */
    suspend operator fun invoke() {
        val state = viewModel.mutableUiState.value
        val currentItems = state.items
        val chatVo =
            (currentItems.find { it is ChatMessageVo && it.id == messageId } as? ChatMessageVo)
                ?: return
        val currentReactions = chatVo.reactions ?: emptyMap()
        // Takes the current user's id out of every emoji's user list, then drops any emoji left
        // with no users. For example, {x:[me,a], y:[me]} becomes {x:[a]}.
        val updatedReactions =
            currentReactions
                .mapValues { it.value.filter { uid -> uid != viewModel.getCurrentUserId() } }
                .filter { it.value.isNotEmpty() }
        val myEmoji = updatedReactions.entries.find { viewModel.getCurrentUserId() in it.value }?.key
        if (AppModule.isDebugLoggingEnabled()) {
            logWithTag("D:", "Remove: updatedReactions:$updatedReactions myEmoji:$myEmoji", LoggingTag.CHAT)
        }
        val updatedChatList =
            currentItems.map { item ->
                if (item is ChatMessageVo && item.id == messageId) {
                    // An empty reaction map is stored as null rather than as an empty map.
                    item.copy(
                        reactions = updatedReactions.ifEmpty { null },
                        myReactionEmoji = myEmoji,
                    )
                } else {
                    item
                }
            }
        // Rebuilds the detail sections without the current user, dropping any section that ends up
        // empty. The LinkedHashMap keeps the original section order. If no section remains, the
        // details become null, which clears the sheet.
        val updatedDetails =
            reactionDetails.sections
                .mapNotNull { section ->
                    section.reactedUsersList
                        .filter { !it.isCurrentUser }
                        .takeIf { it.isNotEmpty() }
                        ?.let { section.emoji to it }
                }.toMap(LinkedHashMap())
                .let { sectionsMap ->
                    if (sectionsMap.isEmpty()) {
                        null
                    } else {
                        buildReactionDetailVo(
                            messageReactions = sectionsMap,
                            currentUserId = reactionDetails.currentUserId,
                            currentUserReaction = null,
                            messageId = reactionDetails.messageId,
                        )
                    }
                }
        // The state is read again here instead of reusing the earlier snapshot, so the copy keeps
        // whatever its other fields hold now.
        viewModel.mutableUiState.value =
            viewModel.mutableUiState.value.copy(
                items = updatedChatList,
                reactionDetailVo = updatedDetails,
            )
        // The server removes the current user's reaction on the message, in the group read at tap time.
        executeNetworkCall<Void, Unit>(
            { viewModel.deleteGroupMessageReactionRequest(groupId, messageId) },
            ResultMapper(14) as (Void) -> Result<Unit>,
            RemoveReactionFailureMapper(messageId),
            true,
        ).also { result ->
            if (!result.isSuccessOrNullResponseBody()) {
                // The rollback writes back currentItems and reactionDetails exactly as captured
                // before the optimistic write. Any list changes made in the meantime are
                // overwritten as well.
                val erroMsg = result.errorOrNull
                logInfo(
                    LoggingTag.CHAT,
                    "Remove reaction failed: ${erroMsg?.errorCode}",
                )
                // Roll back the optimistic update
                viewModel.mutableUiState.value =
                    viewModel.mutableUiState.value.copy(
                        items = currentItems,
                        reactionDetailVo = reactionDetails,
                    )
                // The toast is sent only after the rollback, so the user sees the message once the
                // previous reactions are back on screen.
                viewModel.sendUICommand(
                    GroupChatActivityUICommand.ShowToast(getStringRes(R.string.unable_to_update_reactions)),
                )
            }
        }
    }
}

internal fun removeReactionFromListAndDetailsBlock(viewModel: GroupChatActivityViewModel, reactionDetails: ReactionDetailVo, messageId: String, groupId: String): suspend CoroutineScope.() -> Unit =
    { RemoveReactionFromListAndDetailsBlock(viewModel, reactionDetails, messageId, groupId)() }
