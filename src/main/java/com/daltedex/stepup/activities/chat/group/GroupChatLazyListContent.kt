/*
 * Fills a lazy list with the group chat's items: each DateHeaderVo becomes a tappable date header
 * and each ChatMessageVo becomes a message row, followed by one loading row. The caller builds an
 * instance from the current item list and callbacks, then passes it as the list's content lambda.
 * Because invoke reads items by index, the row count, keys and per-row group type all come from
 * the same list. The when has no else branch, so any item that is neither type emits nothing.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.activities.ui.chat.ChatGifPlaybackState
import com.daltedex.stepup.activities.ui.chat.ChatMessageCompose
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.DateHeaderVo
import com.daltedex.stepup.fragments.chatuimodel.getMessageGroupType

/**
 * Holds a snapshot of the items and every callback; selectedMessageId is a shared state holder
 * that is handed on to the long-press action.
 */
internal class GroupChatLazyListContent(
    private val items: List<ChatItemContract>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onSenderClick: (ChatMessageVo) -> Unit,
    private val onShowReactionDetail: (ChatMessageVo) -> Unit,
    private val onReplyToMessage: (ChatMessageVo) -> Unit,
    private val selectedMessageId: MutableState<String?>,
    private val onScrollToMessage: ((String) -> Unit)?,
    private val highlightedMessageId: String?,
    private val gifPlaybackState: ChatGifPlaybackState,
    private val canReply: Boolean,
    private val isLoadingOlderMessage: Boolean
) : (LazyListScope) -> Unit {

    /**
     * Registers items.size rows plus one trailing loading row, so the list always has at least one
     * row.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(
            items.size,
            key = ItemsIndexedKey(items),
            // Every item shares the same (null) content type
            contentType = { index ->
                items[index]
                null
            }
        ) { index ->
            when (val item = items[index]) {
                is DateHeaderVo -> {
                    // The header shows no ripple because indication is null. Tapping it runs the
                    // keyboard-clearing action, which is remembered per controller so that
                    // recompositions reuse one instance.
                    DateHeaderItem(
                        text = item.dateText,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(keyboardController) {
                                ClearKeyboardAction(keyboardController)
                            }
                        )
                    )
                }

                is ChatMessageVo -> {
                    // Keyed on the controller and the selection holder, so the long-press action
                    // is rebuilt only when either changes.
                    val onLongPress = remember(keyboardController, selectedMessageId) {
                        ReplyAction(keyboardController, selectedMessageId)
                    }

                    // Tapping a quoted reply scrolls to its source only when both the quoted id
                    // and onScrollToMessage are non-null: a quote with id "m7" calls
                    // onScrollToMessage("m7"), while a message with no quote does nothing. isMine
                    // is true only for the row whose id equals highlightedMessageId.
                    ChatMessageCompose(
                        vo = item,
                        onClick = onSenderClick,
                        onReply = { message ->
                            message.replyToInfoVo?.id?.let { onScrollToMessage?.invoke(it) }
                        },
                        onReact = onShowReactionDetail,
                        onCopy = onLongPress,
                        // The swipe-to-reply action is passed on only when replying is possible;
                        // otherwise the message gets null.
                        onOpenMedia = if (canReply) onReplyToMessage else null,
                        isMine = item.id == highlightedMessageId,
                        maxWidth = items.getMessageGroupType(index).dp,
                        gifState = gifPlaybackState
                    )
                }
            }
        }

        // Always appended after the items, even when items is empty. It is driven by
        // isLoadingOlderMessage; the list is reversed, so it shows above the oldest message.
        scope.item {
            LoadingIndicator(isLoadingOlderMessage)
        }
    }
}
