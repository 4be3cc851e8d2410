package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState

internal suspend fun indicatorEffect(
    chatState: ChatScreenState,
    messages: List<Any>,
    density: Density,
    listState: LazyListState,
    hasInitiallyScrolled: MutableState<Boolean>,
    hasScrolledToNew: MutableState<Boolean>,
    isAtBottom: MutableState<Boolean>,
    applyScrollTrigger: MutableState<Boolean>,
) {
    if (!hasInitiallyScrolled.value && !chatState.isLoading && messages.isNotEmpty()) {
        scrollToBottom(listState, animate = true)
        hasInitiallyScrolled.value = true
    }

    if (!hasScrolledToNew.value && !chatState.isLoading && isAtBottom.value) {
        val firstUnreadIndex = chatState.scrollToMessageAnchorIndex ?: -1
        if (firstUnreadIndex >= 0) {
            listState.scrollToItem(firstUnreadIndex, indicatorOffset(density))
        }
    }

    if (applyScrollTrigger.value) {
        scrollToBottom(listState, animate = false)
        applyScrollTrigger.value = false
    }
}

private fun indicatorOffset(density: Density): Int = with(density) {
    -120.dp.toPx().toInt()
}
