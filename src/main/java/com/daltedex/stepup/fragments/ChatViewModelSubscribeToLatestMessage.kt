package com.daltedex.stepup.fragments

import com.daltedex.stepup.repositories.ChatMessageRepository
import com.daltedex.stepup.utlities.throttleLast
import kotlinx.coroutines.flow.collectLatest

/**
 * Saves the latest message text for this chat, throttled to at most one write per 500 ms.
 */
internal suspend fun ChatViewModel.subscribeToLatestMessage() {
    // collectLatest cancels a save still in progress when newer text arrives, so the newest draft
    // wins.
    sideEffects
        .throttleLast(500L)
        .collectLatest { message -> ChatMessageRepository.upsertDraftMessage(friendId, message) }
}
