/*
 * Lays out the chat screen inside a ConstraintLayout: a reversed message list, an optional
 * empty-state notice, a bottom bar and a long-press context menu. The bottom bar is the DM request
 * bar when the gate is Disabled with a reason, and the regular ChatBox otherwise. It is left out
 * entirely while the gate is unresolved or access is pending. The list, the empty notice and the
 * menu sit above the bar when it is present and reach the parent bottom when it is not. Selection
 * lives in selectedMessageState: a row long-press in chatMessageItems sets it, and every menu
 * action clears it after calling its handler.
 */
package com.daltedex.stepup.activities.ui.chat

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.daltedex.stepup.R
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import com.daltedex.stepup.friends.ui.IconMessage
import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.stepmodel.message.dm.DMBlockState
import com.daltedex.stepup.stepmodel.message.dm.DMMutualGroups
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own besides the remembered GIF playback state and interaction source.
 * Selection, loading and highlight live in the MutableState parameters owned by the caller, and
 * the choice of bottom bar is derived from screenState on each composition.
 */
@Composable
internal fun ConstraintLayoutScope.ChatScreenConstraintContent(
    screenState: ChatScreenState,
    showEmptyState: Boolean,
    messages: List<ChatItemContract>,
    keyboardController: SoftwareKeyboardController?,
    listState: LazyListState,
    onMessageClick: (ChatMessageVo) -> Unit,
    onReactionClick: (ChatMessageVo) -> Unit,
    onShowMediaFullscreen: (ChatMessageVo) -> Unit,
    onMessageLongPress: ((ChatMessageVo) -> Unit)?,
    inputState: ChatInputState,
    blockedProfileState: BlockedProfileUiState,
    recipientName: String,
    onAcceptDmRequest: (String?) -> Unit,
    onDeclineDmRequest: () -> Unit,
    onBlockUser: () -> Unit,
    onUnblockUser: () -> Unit,
    onSendDmRequest: () -> Unit,
    onOpenMutualGroup: (String) -> Unit,
    onDmRequestNoteChanged: (String) -> Unit,
    onSendMessage: (String) -> Unit,
    onFriendInteraction: (FriendInteraction) -> Unit,
    onClearReply: () -> Unit,
    onLoadMore: (String) -> Unit,
    coroutineScope: CoroutineScope,
    onTextChanged: (String) -> Unit,
    onSendComplete: (String) -> Unit,
    onAttachClick: () -> Unit,
    isPrimaryMediaEnabled: Boolean,
    attachedImageBitmap: Bitmap?,
    isEncryptingMedia: Boolean,
    attachedMediaBytes: ByteArray?,
    selectedKlipy: KlipySelection?,
    klipyChatEnabled: Boolean,
    isInputAttachEnabled: Boolean,
    uploadProgress: Double,
    onKlipyClick: (KlipySelection) -> Unit,
    onRemoveKlipy: (KlipySelection) -> Unit,
    onClearAttachment: () -> Unit,
    selectedMessageState: MutableState<ChatMessageVo?>,
    loadingOlderMessagesState: MutableState<Boolean>,
    isReportedState: MutableState<String?>,
    isDeletingMessageState: MutableState<String?>,
    justSentMessageIdState: MutableState<String?>,
    canEditMessage: ((ChatMessageVo) -> Boolean)?,
    actionMessageId: String?,
    onCopyMessage: ((ChatMessageVo) -> Unit)?,
    onDeleteMessage: ((ChatMessageVo) -> Unit)?,
    onEditMessage: ((ChatMessageVo) -> Unit)?,
    onReactionPicked: (ChatMessageVo, String) -> Unit,
) {
    // inputRef is bound to a composable only when allowChatInput is true, so every link to it
    // below sits behind the same check, and the other branches anchor to the parent bottom
    // instead.
    val (messagesRef, inputRef, menuRef, emptyRef) = createRefs()
    val dmGate = screenState.dmChatGate
    val dmBlockState = screenState.blockState
    // Non-null only for a Disabled gate. A non-null reason swaps the ChatBox for the DM request
    // bar and turns message selection off.
    val dmRequestReason = (dmGate as? DmChatGate.Disabled)?.reason
    // The gate is still being resolved and the screen may not assume chat is enabled yet
    val showLoadingInput = dmGate is DmChatGate.Unknown && !screenState.assumeChatEnabled
    // Access counts as pending when the empty state is requested and there are no messages, unless
    // the current user has blocked the other side. For example, showEmptyState true with an empty
    // list and BLOCKED_BY_ME still keeps the bottom bar.
    val isAccessPending = showEmptyState &&
        dmBlockState != DMBlockState.BLOCKED_BY_ME &&
        messages.isEmpty()
    // The bar is shown only when the gate is known or assumed enabled and access is not pending.
    val allowChatInput = !showLoadingInput && !isAccessPending

    // Messages can only be selected when the regular chat input is shown
    val allowMessageSelect = allowChatInput && dmRequestReason == null
    // Remembered so GIF playback survives recomposition; the same instance is handed to the row
    // builder.
    val gifPlaybackState = remember { ChatGifPlaybackState() }
    // reverseLayout puts index 0, the newest message, at the bottom, which is why scrolling to
    // item 0 after a send shows the latest message. Tapping the list hides the keyboard, and the
    // null indication means no ripple is drawn.
    LazyColumn(
        modifier = Modifier
            .constrainAs(messagesRef) {
                // The list fills the height between the top and the bar, or the full height when
                // there is no bar.
                if (allowChatInput) {
                    top.linkTo(parent.top)
                    bottom.linkTo(inputRef.top)
                } else {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                width = Dimension.matchParent
                height = Dimension.fillToConstraints
            }
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { keyboardController?.hide() }
            ),
        state = listState,
        contentPadding = PaddingValues(top = 20.dp),
        reverseLayout = true,
        verticalArrangement = Arrangement.Top
    ) {
        // The long press is passed only when selection is allowed, so rows cannot open the context
        // menu while the request bar is shown. showEmptyState doubles as isEndContext, which also
        // turns replies off.
        chatMessageItems(
            messages = messages,
            onMessageClick = onMessageClick,
            onReactionClick = onReactionClick,
            isEndContext = showEmptyState,
            keyboardController = keyboardController,
            onLongPress = if (allowMessageSelect) onMessageLongPress else null,
            onShowMediaFullscreen = onShowMediaFullscreen,
            gifPlaybackState = gifPlaybackState,
            selectedMessageState = selectedMessageState,
            isMenuVisibleState = loadingOlderMessagesState,
            isReportedState = isReportedState,
            highlightedIdState = isDeletingMessageState,
            onLoadMore = onLoadMore,
            loadingState = loadingOlderMessagesState
        )
    }

    // Covers the list's own vertical bounds with a centered notice, whether or not the bottom bar
    // is present.
    if (showEmptyState && messages.isEmpty()) {
        Box(
            modifier = Modifier.constrainAs(emptyRef) {
                if (allowChatInput) {
                    top.linkTo(parent.top)
                    bottom.linkTo(inputRef.top)
                } else {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.matchParent
                height = Dimension.fillToConstraints
            },
            contentAlignment = Alignment.Center
        ) {
            IconMessage(stringResource(R.string.anonymous_space_unavailable))
        }
    }

    if (allowChatInput) {
        if (dmRequestReason != null) {
            // isLoading covers both sending a request and answering one, and accepting passes a
            // null note. Mutual groups fall back to an empty DMMutualGroups when the Disabled gate
            // carries no request state, and the profile state is copied with the screen's current
            // block state.
            DmRequestBottomBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(inputRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                reason = dmRequestReason,
                userName = recipientName,
                noteDraft = inputState.dmRequestNoteDraft,
                isLoading = inputState.isSendingDmRequest ||
                    inputState.isRespondingToDmRequest,
                mutualGroups = (dmGate as? DmChatGate.Disabled)?.dMRequestState?.mutualGroups ?: DMMutualGroups(),
                blockedProfileState = blockedProfileState.copy(blockState = dmBlockState),
                onAcceptClick = { onAcceptDmRequest(null) },
                onDeclineClick = onDeclineDmRequest,
                onBlockClick = onBlockUser,
                onUnblockClick = onUnblockUser,
                onSendRequest = onSendDmRequest,
                onGroupClick = onOpenMutualGroup,
                onNoteChange = onDmRequestNoteChanged
            )
        } else {
            // While a message is being edited, the box receives an empty string instead of the
            // draft. After the send callback, the deletion highlight and the just-sent id are
            // cleared. The list animates to item 0 when replying or when the newest row is not
            // first visible; for example, firstVisibleItemIndex 3 scrolls, while 0 without a reply
            // does not.
            ChatBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(inputRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                message = if (screenState.editingMessage != null) "" else screenState.draftMessage,
                onMessageChanged = onTextChanged,
                onSendComplete = onSendComplete,
                onFriendInteraction = onFriendInteraction,
                onSendMessage = { text: String ->
                    onSendMessage(text)
                    isDeletingMessageState.value = null
                    justSentMessageIdState.value = null
                    val shouldScrollToBottom = screenState.replyingTo != null ||
                        listState.firstVisibleItemIndex > 0
                    if (shouldScrollToBottom) {
                        // Launched in the caller's scope because animateScrollToItem suspends and
                        // the send lambda is not a coroutine.
                        coroutineScope.launch {
                            listState.animateScrollToItem(0)
                        }
                    }
                },
                isPrimaryMediaEnabled = isPrimaryMediaEnabled,
                onAttachClick = onAttachClick,
                friendInteraction = screenState.friendInteraction,
                replyTo = screenState.replyingTo,
                onClearReply = onClearReply,
                isAttachEnabled = isInputAttachEnabled,
                attachedImage = attachedImageBitmap,
                isEncryptingMedia = isEncryptingMedia,
                isUploading = isEncryptingMedia,
                attachedMediaBytes = attachedMediaBytes,
                selectedKlipy = selectedKlipy,
                klipyChatEnabled = klipyChatEnabled,
                uploadProgress = uploadProgress,
                onKlipyClick = onKlipyClick,
                onRemoveKlipy = onRemoveKlipy,
                onClearAttachment = onClearAttachment
            )
        }
    }

    // Read once per composition, and the handlers below capture this value. They therefore act on
    // the message that opened the menu even after the state is cleared.
    val selectedMessage = selectedMessageState.value
    if (selectedMessage != null) {
        // Without a canEditMessage predicate, edit is never offered.
        val canEdit = canEditMessage?.invoke(selectedMessage) ?: false
        // Delete is shown only for the user's own messages with a handler; edit also needs the
        // predicate to allow it.
        val showDeleteForSender = onDeleteMessage != null &&
            selectedMessage.isFromMe
        val showEditAction = onEditMessage != null && selectedMessage.isFromMe && canEdit
        // Anchored to the bar's top edge when the bar is shown, else to the parent bottom.
        // Reactions and reply are offered for any message, and copy whenever a handler exists.
        // Every action calls its handler and then clears the selection, which removes the overlay
        // on the next composition. Reply goes through onMessageClick.
        MessageContextOverlay(
            modifier = Modifier.constrainAs(menuRef) {
                if (allowChatInput) {
                    bottom.linkTo(inputRef.top, margin = 0.dp)
                } else {
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                }
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            message = selectedMessage,
            currentUserId = screenState.currentUserId,
            showReactions = true,
            canCopy = onCopyMessage != null,
            canReply = true,
            canEdit = showEditAction,
            canDelete = showDeleteForSender,
            onDismiss = {
                selectedMessageState.value = null
            },
            onReactionClick = { emoji ->
                onReactionPicked(selectedMessage, emoji)
                selectedMessageState.value = null
            },
            onAvatarClick = {},
            onCopy = {
                onCopyMessage?.invoke(selectedMessage)
                selectedMessageState.value = null
            },
            onReply = {
                onMessageClick(selectedMessage)
                selectedMessageState.value = null
            },
            onEdit = {
                onEditMessage?.invoke(selectedMessage)
                selectedMessageState.value = null
            },
            onDelete = {
                onDeleteMessage?.invoke(selectedMessage)
                selectedMessageState.value = null
            }
        )
    }
}

/**
 * The chat rows, newest at index 0. A null [onLongPress] turns message selection and swipe to
 * reply off. [highlightedIdState] holds the id of the message shown highlighted.
 */
internal fun LazyListScope.chatMessageItems(
    messages: List<ChatItemContract>,
    onMessageClick: (ChatMessageVo) -> Unit,
    onReactionClick: (ChatMessageVo) -> Unit,
    isEndContext: Boolean,
    keyboardController: SoftwareKeyboardController?,
    onLongPress: ((ChatMessageVo) -> Unit)?,
    onShowMediaFullscreen: (ChatMessageVo) -> Unit,
    gifPlaybackState: ChatGifPlaybackState,
    selectedMessageState: MutableState<ChatMessageVo?>,
    isMenuVisibleState: MutableState<Boolean>,
    isReportedState: MutableState<String?>,
    highlightedIdState: MutableState<String?>,
    onLoadMore: (String) -> Unit,
    loadingState: MutableState<Boolean>,
) {
    // Maps this function's names onto the builder's: a row tap goes to onShowMediaFullscreen,
    // while onMessageClick becomes the reply action. The long press stores the message in
    // selectedMessageState before the optional callback, so the context menu in
    // ChatScreenConstraintContent opens from that state alone. The builder is invoked on this
    // LazyListScope to emit the rows.
    ChatListScopeBuilder(
        items = messages,
        onMessageClick = onShowMediaFullscreen,
        onMessageLongPress = { message ->
            selectedMessageState.value = message
            onLongPress?.invoke(message)
        },
        onReactionClick = onReactionClick,
        isSelectionMode = onLongPress != null,
        keyboardController = keyboardController,
        canReply = onLongPress != null && !isEndContext,
        onReply = onMessageClick,
        gifPlaybackState = gifPlaybackState,
        onLoadMore = onLoadMore,
        inputText = isReportedState,
        selectedMessageId = highlightedIdState,
        loadingState = loadingState,
        menuState = isMenuVisibleState
    ).invoke(this)
}
