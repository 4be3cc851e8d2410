/*
 * Passes refreshSignals values through throttleLast into the draft saver; collectLatest cancels an
 * unfinished save when a newer value arrives.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.utlities.throttleLast

import kotlinx.coroutines.flow.collectLatest

internal suspend fun GroupChatActivityViewModel.subscribeToLatestMessage() {
    refreshSignals
        .throttleLast(500)
        .collectLatest { latestMessage -> collectLatestMessage(latestMessage) }
}
