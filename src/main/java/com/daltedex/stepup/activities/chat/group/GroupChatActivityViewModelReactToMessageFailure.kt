/*
 * Reports a failed reaction by showing the reaction-failed toast and logging the throwable tagged
 * with the message id and emoji; unlike the failure path in reactToMessage, it leaves the UI state
 * untouched. reactToMessageFailureBlock adapts it into a coroutine-scoped error handler that
 * receives the Throwable.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

import unnamed.getStringRes

internal fun GroupChatActivityViewModel.reactToMessageFailure(
    originalMessage: ChatMessageVo,
    emoji: String,
    e: Throwable
) {
    sendUICommand(
        GroupChatActivityUICommand.ShowToast(
            getStringRes(com.daltedex.stepup.R.string.group_chat_activity_reaction_failed)
        )
    )
    logError(
        LoggingTag.CHAT,
        e,
        "reactToMessage:${originalMessage.id}:$emoji"
    )
}

internal fun reactToMessageFailureBlock(viewModel: GroupChatActivityViewModel, messageVo: ChatMessageVo, emoji: String): suspend CoroutineScope.(Throwable) -> Unit =
    { viewModel.reactToMessageFailure(messageVo, emoji, it) }
