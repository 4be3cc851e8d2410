package com.daltedex.stepup.fragments

import com.daltedex.stepup.stepmodel.message.dm.DirectMessageResponse

internal suspend fun ChatViewModel.loadMessagesInternal(
    friendId: String,
) {
    try {
        // Clears any earlier error so a retry starts without the error flag.
        mutableScreenState.value = mutableScreenState.value.copy(isLoading = true, hasError = false)
        // A null cursor fetches the first page, which replaces the list.
        val response: DirectMessageResponse = loadDirectMessages(friendId, PAGINATION_LIMIT, null)
        val newMessages = mapDmPageToVos(friendId, response)

        // Kept so the next page continues after this one.
        oldestCursor = response.data.pagination.nextCursor
        mutableScreenState.value =
            mutableScreenState.value.copy(
                currentMessageList = newMessages,
                isLoading = false,
                hasError = false,
                isLoadingMore = false,
            )
    } catch (e: Exception) {
        // The previous list stays in place; only the flags change.
        mutableScreenState.value = mutableScreenState.value.copy(
            isLoading = false,
            isLoadingMore = false,
            hasError = true,
        )
    }
}
