/*
 * Scrolls the chat list to a message, paging in older history when the message is not loaded yet.
 * If the message is already in memory, it emits one scroll command and returns without touching
 * isScrollingToMessage. Otherwise it sets that flag, then loops: it fetches the page behind the
 * first date group that still has a more link, waits, and checks again. The loop stops when the
 * message is found, when no more link remains, when the total message count stops growing, after
 * 30 attempts, or on cancellation. The finally block clears the flag on every exit from that loop
 * section.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.chat.group.GroupChatListUICommand
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.logWithTag

/**
 * Scrolls to the given message, loading older messages until it is found.
 * Retries a few times, stops on no-growth to avoid loops.
 */
internal suspend fun ChatViewModel.runScrollToMessage(messageId: String) {
    val tag = LoggingTag.CHAT
    if (AppModule.isFeatureEnabled()) {
        logWithTag("D:", "reply-nav:start:messageId=$messageId items=${mutableScreenState.value.messageOnDateList.size}", tag)
    }

    // Counts single messages across all date groups, not the groups themselves; for example,
    // groups of 3 and 5 messages give 8.
    fun countMessages(): Int = mutableScreenState.value.messageOnDateList.sumOf { it.chatMessageVos.size }

    // Fast path: already loaded
    findMessagePosition(messageId)?.let { index ->
        if (AppModule.isFeatureEnabled()) {
            logWithTag("D:", "reply-nav:found-direct:messageId=$messageId at flatIndex=$index", tag)
        }
        uiEvents.emit(GroupChatListUICommand.ScrollToIndexMessage(index, messageId))
        return
    }

    // Caps one request at 30 page fetches, so a message that is never found cannot keep fetching
    // forever.
    val maxAttempts = 30
    var attempts = 0
    // Taken before the first fetch, so the first growth check compares against what was loaded at
    // the start.
    var lastTotalMessagesCount = countMessages()

    try {
        if (AppModule.isFeatureEnabled()) {
            logWithTag("D:", "reply-nav:not-loaded:messageId=$messageId not found in memory", tag)
        }
        // Set before any fetch; the finally block resets it even if a fetch throws or the
        // coroutine is cancelled.
        mutableScreenState.value = mutableScreenState.value.copy(isScrollingToMessage = true)
        // Fetch-until-found loop (guarded)
        while (currentCoroutineContext().isActive && attempts < maxAttempts) {
            attempts++

            val oldestMoreUrl = mutableScreenState.value.messageOnDateList.firstOrNull { !it.more.isNullOrEmpty() }?.more ?: break
            if (AppModule.isFeatureEnabled()) {
                logInfo(
                    tag,
                    "D:reply-nav:fetch-older:start:messageId=$messageId attempt=$attempts " +
                        "lastTotalMessagesCount=$lastTotalMessagesCount " +
                        "moreUrl=$oldestMoreUrl"
                )
            }

            // The oldest date group that still links to older messages; this fetches that page.
            ChatViewModelFetchMoreMessages(this, oldestMoreUrl)()

            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:reply-nav:fetch-older:done:messageId=$messageId attempt=$attempts items=${mutableScreenState.value.messageOnDateList.size}")
            }

            // Wait briefly, then re-check
            delay(450L)

            // Re-check if found
            findMessagePosition(messageId)?.let { index ->
                // Extra wait before scrolling
                delay(1000L)
                if (AppModule.isFeatureEnabled()) {
                    logInfo(tag, "D:reply-nav:found-after-fetch:messageId=$messageId attempt=$attempts flatIndex=$index")
                }
                mutableScreenState.value = mutableScreenState.value.copy(isScrollingToMessage = false)
                // Emit the scroll command
                uiEvents.emit(GroupChatListUICommand.ScrollToIndexMessage(index, messageId))
                // This return still passes through the finally block, which clears the flag a
                // second time.
                return
            }

            // No growth? Stop early to avoid spinning.
            val newCount = countMessages()
            // For example, 40 messages before and 40 after means the fetch added nothing, so
            // another pass would likely request the same page again.
            if (newCount <= lastTotalMessagesCount) {
                if (AppModule.isFeatureEnabled()) {
                    logInfo(tag, "D:reply-nav:stop:no-growth:messageId=$messageId attempt=$attempts lastTotalMessagesCount=$lastTotalMessagesCount newTotalMessagesCount=$newCount")
                }
                mutableScreenState.value = mutableScreenState.value.copy(isScrollingToMessage = false)
                break
            }
            // Moves the baseline forward so the next pass measures only that fetch's growth.
            lastTotalMessagesCount = newCount
        }
    } finally {
        if (AppModule.isFeatureEnabled()) {
            logWithTag("D:", "reply-nav:finally:messageId=$messageId", tag)
        }

        mutableScreenState.value = mutableScreenState.value.copy(isScrollingToMessage = false)
    }
}
