/*
 * Stores the given text as the draft for the group whose id the current input state holds.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.repositories.ChatMessageRepository

internal suspend fun GroupChatActivityViewModel.collectLatestMessage(latestMessage: String?) {
    val groupChatInput = mutableInputState.value
    ChatMessageRepository.upsertDraftMessageForGroup(
        groupChatInput.groupId,
        latestMessage.orEmpty()
    )
}
