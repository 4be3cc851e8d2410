/*
 * A suspending job that jumps a lazy list straight to its bottom, without animation, when invoked.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private class SendMessageScrollJob(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        scrollToBottom(listState, animate = false)
    }
}
