/*
 * Sends attachmentSignals scroll events, throttled, to the paging check; distinctUntilChanged
 * drops an event equal to the one just before it.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.utlities.throttleLast

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun GroupChatActivityViewModel.subscribeToScroll() {
    attachmentSignals
        .throttleLast(2000)
        .distinctUntilChanged()
        .collectLatest { event -> handleScrollEvent(event) }
}
