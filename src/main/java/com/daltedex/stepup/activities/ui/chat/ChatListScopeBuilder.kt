/*
 * Fills a LazyListScope with one entry per chat item, supplying a key and a content type per index
 * and delegating each row's drawing to ChatListItemContent. It is a function object, so it can be
 * handed to a lazy list as its content block. All callbacks and shared states are captured at
 * construction and forwarded unchanged to every row.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class ChatListScopeBuilder(
    private val items: List<ChatItemContract>,
    private val onMessageClick: (ChatMessageVo) -> Unit,
    private val onMessageLongPress: (ChatMessageVo) -> Unit,
    private val onReactionClick: (ChatMessageVo) -> Unit,
    private val isSelectionMode: Boolean,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val canReply: Boolean,
    private val onReply: (ChatMessageVo) -> Unit,
    private val gifPlaybackState: ChatGifPlaybackState,
    private val onLoadMore: (String) -> Unit,
    private val inputText: MutableState<String?>,
    private val selectedMessageId: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Using items.size as the count keeps every index given to the key, contentType and
        // itemContent lambdas within items.
        val totalItems = items.size
        // Key and content type are looked up in the same list, by the same index as the row
        // content. A new ChatListItemContent is built on each composition of a row, with items
        // passed both as items and as heights.
        scope.items(
            count = totalItems,
            key = ItemsIndexedLambda(items),
            contentType = ItemsIndexedTypeLambda(items),
            itemContent = { index ->
                ChatListItemContent(
                    items = items,
                    onMessageClick = onMessageClick,
                    onMessageLongPress = onMessageLongPress,
                    onReactionClick = onReactionClick,
                    isSelectionMode = isSelectionMode,
                    keyboardController = keyboardController,
                    canReply = canReply,
                    onReply = onReply,
                    heights = items,
                    gifPlaybackState = gifPlaybackState,
                    onLoadMore = onLoadMore,
                    inputText = inputText,
                    selectedMessageId = selectedMessageId,
                    loadingState = loadingState,
                    menuState = menuState
                ).invoke(this, index)
            }
        )
    }

}
