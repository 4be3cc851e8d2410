/*
 * Saves the unsent text back as the stored draft for the current friend after a send fails.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.repositories.ChatMessageRepository

internal suspend fun ChatViewModel.restoreComposerAfterFailedSend(text: String) {
    ChatMessageRepository.upsertDraftMessage(
        userId = friendId,
        text = text,
    )
}
