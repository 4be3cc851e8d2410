/*
 * Fetches a friend's direct messages and publishes them into the screen state, raising the loading
 * flag before the fetch and the error flag if it fails.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.stepmodel.message.dm.DirectMessageResponse
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ChatViewModel.loadMessagesInternal(
    friendId: String?,
) {
    try {
        mutableScreenState.value = mutableScreenState.value.copy(isLoading = true, hasError = false)
        // A null id loads the chat's own friend; the fetched feed replaces the list.
        val response: DirectMessageResponse = loadDirectMessages(friendId ?: this.friendId)
        val newMessages = mapDmPageToVos(friendId ?: this.friendId, response)
        mutableScreenState.value =
            mutableScreenState.value.copy(
                messageOnDateList = newMessages,
                isLoading = false,
                hasError = false,
                isLoadingMore = false,
            )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of being shown as a load error.
        throw e
    } catch (e: Exception) {
        // Other failures keep the current message list and change only the flags.
        mutableScreenState.value = mutableScreenState.value.copy(
            isLoading = false,
            isLoadingMore = false,
            hasError = true,
        )
    }
}
