/*
 * Fills the input state's mute flag from local data. The repository's cached mute value comes
 * first; if it is null, the inbox preview state is used. If both give null, the flag is left
 * unchanged.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.repositories.InboxRepository

private class RestoreMuteFromCacheBlock(
    private val viewModel: GroupChatActivityViewModel,
    private val groupId: String,
) {
    suspend operator fun invoke() {
        // 1. Try the cached mute value.
        val cachedMute = InboxRepository.getCachedMute(groupId)
        if (cachedMute != null) {
            // copy changes only isMuted and leaves every other input field as it is.
            viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(isMuted = cachedMute)
            return
        }
        // 2. Try inbox state.
        val stateMuted = GroupsState.getGroupChatPreviewInfo(groupId)?.isMuted
        if (stateMuted != null) {
            viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(isMuted = stateMuted)
            return
        }
        // 3. Both caches empty: do nothing here.
    }
}
