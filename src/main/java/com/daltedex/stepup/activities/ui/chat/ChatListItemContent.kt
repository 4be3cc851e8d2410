/*
 * Renders one row of the chat list, choosing what to draw from the runtime type of the item at the
 * given index: a message bubble, a clickable date header, or a load-more button. Each branch
 * builds its click handler as a small action object and keeps it with remember, so recompositions
 * reuse that object until one of its listed keys changes. Shared MutableState holders for input
 * text, loading and menu state are passed into those actions rather than read here. Selection is
 * the exception: it is read to mark the selected message.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.DateHeaderVo
import com.daltedex.stepup.fragments.chatuimodel.MoreMessagesVo
import com.daltedex.stepup.fragments.chatuimodel.getMessageGroupType

internal class ChatListItemContent(
    private val items: List<ChatItemContract>,
    private val onMessageClick: (ChatMessageVo) -> Unit,
    private val onMessageLongPress: (ChatMessageVo) -> Unit,
    private val onReactionClick: (ChatMessageVo) -> Unit,
    private val isSelectionMode: Boolean,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val canReply: Boolean,
    private val onReply: (ChatMessageVo) -> Unit,
    private val heights: List<ChatItemContract>,
    private val gifPlaybackState: ChatGifPlaybackState,
    private val onLoadMore: (String) -> Unit,
    private val inputText: MutableState<String?>,
    private val selectedMessageId: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>
) {

    /**
     * Called once for each lazy list item, with the index of the entry to render.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items; ChatListScopeBuilder guarantees this by setting the
        // lazy list's count to items.size.
        val itemContract: ChatItemContract = items[index]
        // Any other ChatItemContract subtype falls through to else and renders nothing.
        when (itemContract) {
            is ChatMessageVo -> {
                // Rebuilt only when isSelectionMode or keyboardController changes. inputText and
                // onMessageLongPress are not keys, so the instances captured first stay in use
                // until one of the keys changes.
                val threadAction = remember(isSelectionMode, keyboardController) {
                    ChatMessageSelectAction(
                        isSelectionMode = isSelectionMode,
                        keyboardController = keyboardController,
                        inputText = inputText,
                        onMessageLongPress = onMessageLongPress
                    )
                }

                // Reading selectedMessageId.value during composition means that a change of
                // selection recomposes this row with the new highlight.
                val isSelected = itemContract.id == selectedMessageId.value
                // The group type is computed over heights, which ChatListScopeBuilder fills with
                // the same list as items, so the same index refers to the same item; its dp value
                // becomes maxWidth.
                val groupType = heights.getMessageGroupType(index)

                ChatMessageCompose(
                    vo = itemContract,
                    onReply = onMessageClick,
                    onReact = onReactionClick,
                    onCopy = threadAction,
                    onOpenMedia = if (canReply && itemContract.id != "dm_request_note_id") {
                        // Passed only when canReply is true and the item's id is not
                        // "dm_request_note_id". In every other case onOpenMedia is null.
                        onReply
                    } else {
                        null
                    },
                    isMine = isSelected,
                    maxWidth = groupType.dp,
                    gifState = gifPlaybackState,
                )
            }

            is DateHeaderVo -> {
                // Remembered per header so that the same interaction source survives
                // recomposition; with indication set to null below, clicks show no visual
                // feedback.
                val interactionSource = remember { MutableInteractionSource() }
                // Keyed on keyboardController alone, so the same click action is kept until the
                // controller instance changes.
                val threadAction = remember(keyboardController) {
                    DateHeaderClickAction(keyboardController)
                }
                val modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = threadAction
                )

                DateMessageCompose(
                    text = itemContract.dateText,
                    subtitle = itemContract.text,
                    modifier = modifier
                )
            }

            is MoreMessagesVo -> {
                // itemContract is part of the key, so a new MoreMessagesVo gets a fresh action.
                // loadingState and menuState are not keys and stay as they were first captured.
                val threadAction = remember(keyboardController, onLoadMore, itemContract) {
                    MoreMessagesLoadAction(
                        keyboardController = keyboardController,
                        onLoadMore = onLoadMore,
                        itemContract = itemContract,
                        loadingState = loadingState,
                        menuState = menuState
                    )
                }

                // The button's click runs the remembered MoreMessagesLoadAction, which holds
                // onLoadMore together with the loading and menu states.
                ThreeDotsButton(
                    onClick = threadAction
                )
            }

            else -> Unit
        }
    }
}
