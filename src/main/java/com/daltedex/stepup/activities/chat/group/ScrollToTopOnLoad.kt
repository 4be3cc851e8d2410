/*
 * Scrolls the list to its first item in a coroutine when asked to and the list has items, then
 * calls onDone.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.lazy.LazyListState
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopOnLoad(
    private val shouldScroll: Boolean,
    private val items: List<ChatItemContract>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onDone: () -> Unit
) {
    operator fun invoke() {
        // An empty list is skipped because there is no item 0 to scroll to, and in that case
        // onDone is never called.
        if (shouldScroll && items.isNotEmpty()) {
            scope.launch {
                listState.scrollToItem(0)
                onDone()
            }
        }
    }
}
