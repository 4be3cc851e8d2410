package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Clears the pending attachment whenever the chat is neither enabled nor
 * opened by an admin.
 */
internal suspend fun GroupChatActivityViewModel.clearAttachmentWhenChatLocked() {
    mutableInputState.map { it.isChatEnabled }
        .combine(mutableUiState.map { it.isUserAdmin }) { isEnabled, isAdmin ->
            isEnabled || isAdmin
        }
        .distinctUntilChanged()
        .collect { isLocked ->
            if (!isLocked) {
                // Runs only when the chat is disabled and the user is not an admin, and only once
                // per change because of distinctUntilChanged.
                attachmentHandler.clearAttachment()
            }
        }
}
