/*
 * Renders the chat screen into a Box by filling it with a ConstraintLayout and handing everything
 * to ChatScreenConstraintContent. Most values and callbacks come straight from inputs, and a few
 * are adapted in small lambdas. Selection, highlight, older-message loading and scroll-request
 * states are owned by the caller and shared with the content, while two id states live only in
 * this composition. After a send, only a flag is set, and the caller is left to perform the
 * scroll.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import kotlinx.coroutines.CoroutineScope

/**
 * Holds plain values plus caller-owned MutableState holders; because the holders are shared,
 * writes made inside the content are seen by whoever created them.
 */
internal class ChatScreenBoxContent(
    private val inputs: ChatScreenInputs,
    private val isChatBlocked: Boolean,
    private val chatItems: List<ChatItemContract>,
    private val keyboardController: SoftwareKeyboardController?,
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val selectedMessageState: MutableState<ChatMessageVo?>,
    private val highlightedIdState: MutableState<String?>,
    private val loadingOlderMessages: MutableState<Boolean>,
    private val scrollRequested: MutableState<Boolean>,
) {
    /**
     * Declared as a BoxScope extension, so it can only be invoked where a BoxScope receiver is
     * present, such as inside a Box content lambda.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // Remembered here rather than passed in, so it survives recomposition but starts again at
        // null whenever this content leaves and re-enters composition; it is handed over as
        // isReportedState.
        val pressedIdState = remember { mutableStateOf<String?>(null) }
        // Starts as null and is passed only as justSentMessageIdState, so the caller never sees
        // its value.
        val justSentIdState = remember { mutableStateOf<String?>(null) }
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Some arguments are adapted rather than forwarded: the attached bitmap is passed only
            // when showPreview is true (showPreview false with a bitmap set gives null), a long
            // press only hides the keyboard, and both the primary-media and Klipy flags follow
            // isChatMutuallyFriends.
            ChatScreenConstraintContent(
                screenState = inputs.chatState,
                showEmptyState = isChatBlocked,
                messages = chatItems,
                keyboardController = keyboardController,
                listState = listState,
                onMessageClick = inputs.onReplyMessage,
                onReactionClick = inputs.onShowReactionDetails,
                // A tap on the quoted message jumps to it.
                onShowMediaFullscreen = { vo -> vo.replyToInfoVo?.let { inputs.onJumpToMessage(it.id) } },
                onMessageLongPress = { keyboardController?.hide() },
                inputState = inputs.inputState,
                blockedProfileState = inputs.blockedState,
                recipientName = inputs.title,
                onAcceptDmRequest = { inputs.onAcceptDmRequest() },
                onDeclineDmRequest = inputs.onDeclineDmRequest,
                onBlockUser = inputs.onBlockFromDmRequest,
                onUnblockUser = inputs.onUnblockClick,
                onSendDmRequest = inputs.onSendDmRequest,
                onOpenMutualGroup = inputs.onOpenGroup,
                onDmRequestNoteChanged = inputs.onDmNoteChange,
                onSendMessage = inputs.onSendMessage,
                onFriendInteraction = inputs.onFriendInteraction,
                onClearReply = inputs.onCancelReply,
                onLoadMore = inputs.onLoadMoreUrl,
                coroutineScope = coroutineScope,
                onTextChanged = inputs.onDraftChange,
                onSendComplete = { scrollRequested.value = true },
                onAttachClick = inputs.onClickAttach,
                isPrimaryMediaEnabled = inputs.isChatMutuallyFriends,
                attachedImageBitmap = if (inputs.showPreview) inputs.imageBitmap else null,
                isEncryptingMedia = inputs.isProcessing,
                attachedMediaBytes = inputs.imageBytes,
                selectedKlipy = inputs.gifSelection,
                klipyChatEnabled = inputs.isChatMutuallyFriends,
                isInputAttachEnabled = inputs.canSend,
                uploadProgress = inputs.uploadProgress,
                onKlipyClick = inputs.onKlipySelected,
                onRemoveKlipy = { inputs.onClearAttachment() },
                onClearAttachment = inputs.onClearAttachment,
                selectedMessageState = selectedMessageState,
                loadingOlderMessagesState = loadingOlderMessages,
                isReportedState = pressedIdState,
                isDeletingMessageState = highlightedIdState,
                justSentMessageIdState = justSentIdState,
                canEditMessage = inputs.canEditMessage,
                actionMessageId = inputs.chatState.deleteDialogMessageId,
                onCopyMessage = { inputs.onCopyText(it.message) },
                onDeleteMessage = { inputs.onDeleteRequest(it.id) },
                onEditMessage = inputs.onStartEdit,
                onReactionPicked = inputs.onReactionPicked
            )
        }
    }
}
