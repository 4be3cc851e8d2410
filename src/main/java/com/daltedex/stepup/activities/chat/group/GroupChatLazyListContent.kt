package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.daltedex.stepup.activities.ui.chat.ChatGifPlaybackState
import com.daltedex.stepup.activities.ui.chat.ChatMessageCompose
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.DateHeaderVo
import com.daltedex.stepup.fragments.chatuimodel.getMessageGroupType

/**
 * Renders the group chat as a LazyListScope block: one slot per entry in items, followed by a
 * trailing loading row.
 */
internal class GroupChatLazyListContent(
    private val items: List<ChatItemContract>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onMessageAction: (ChatMessageVo) -> Unit,
    private val onReplyAction: (ChatMessageVo) -> Unit,
    private val onSelectAction: (ChatMessageVo) -> Unit,
    private val expandedState: MutableState<ChatMessageVo?>,
    private val onGifSelected: ((String) -> Unit)?,
    private val currentUserId: String,
    private val gifPlaybackState: ChatGifPlaybackState,
    private val isGifEnabled: Boolean,
    private val isGifSupported: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Entries that are neither DateHeaderVo nor ChatMessageVo emit nothing in their slot.
        scope.items(
            items.size,
            key = GroupChatItemKey(items),
            // Every item shares the same (null) content type
            contentType = { index ->
                items[index]
                null
            }
        ) { index ->
            when (val item = items[index]) {
                is DateHeaderVo -> {
                    // The header click has no ripple (indication is null); its only effect is
                    // hiding the keyboard.
                    DateHeaderItem(
                        dateHeader = item.date,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(keyboardController) {
                                GroupChatDismissKeyboard(keyboardController)
                            }
                        )
                    )
                }

                is ChatMessageVo -> {
                    // Keyed on the controller and callback, so the wrapper is rebuilt only when
                    // either changes.
                    val onReply = remember(keyboardController, onReplyAction) {
                        GroupChatSendReply(keyboardController, onReplyAction)
                    }
                    val onToggleReply = remember(keyboardController, expandedState) {
                        GroupChatToggleReply(keyboardController, expandedState)
                    }

                    ChatMessageCompose(
                        chatMessageVo = item,
                        onMessageAction = onMessageAction,
                        onReplyAction = onReply,
                        onSelectAction = onSelectAction,
                        expandReplyComposable = onToggleReply,
                        onGifSelected = if (onGifSelected != null && isGifEnabled) {
                            // The GIF callback is passed on only when it is non-null and
                            // isGifEnabled is true; otherwise the message gets null.
                            onGifSelected
                        } else null,
                        isCurrentUser = item.id == currentUserId,
                        messageGroupType = items.getMessageGroupType(index),
                        gifPlaybackState = gifPlaybackState
                    )
                }
            }
        }

        // Always appended after the items, even when items is empty. It is driven by
        // isGifSupported, not isGifEnabled.
        scope.item {
            GroupChatLoadingItem(
                isGifEnabled = isGifSupported
            )
        }
    }
}
