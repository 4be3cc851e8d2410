/*
 * Decides from a scroll event whether to page in older messages. It asks for them only when the
 * last visible row is at index 10 or more, no load is running, and that row is within four rows of
 * the list's end.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.compose.model.ScrollEvent

import unnamed.logWithTag

internal suspend fun GroupChatActivityViewModel.handleScrollEvent(event: ScrollEvent) {
    val firstVisibleItemIndex = event.firstVisibleItemIndex
    val lastVisibleItemIndex = event.lastVisibleItemIndex
    if (lastVisibleItemIndex >= 10) {
        val uiState = mutableUiState.value
        // Skipping while a load is running keeps scroll events from starting a second fetch for
        // the same page.
        if (!uiState.isLoading) {
            val itemSize = uiState.items.size
            // Load older messages once the list is scrolled close to its end
            if (lastVisibleItemIndex >= itemSize - 4) {
                if (AppModule.isLoggingEnabled()) {
                    logWithTag(
                        "D:",
                        "handleListScroll:$lastVisibleItemIndex:itemSize:$itemSize",
                        LoggingTag.CHAT
                    )
                }
                fetchMessages(
                    FetchDirection.OLD,
                    "scrollItem"
                )
            }
        }
    }
}
