/*
 * Refreshes the group chat preview cache, passing false to updateGroupChatPreviewCache.
 */
package com.daltedex.stepup.activities.chat.group

private suspend fun GroupChatActivityViewModel.updateGroupChatPreviewCacheResume() {
    updateGroupChatPreviewCache(false)
}
