@file:JvmName("GroupChatScreenContent2Kt")

package com.daltedex.stepup.activities.chat.group

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.base.compose.model.ScrollEvent
import com.daltedex.stepup.chat.ChatAlerts
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentUiState
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.stepmodel.FriendInteraction

import unnamed.ContextMessageAction
import unnamed.GroupChatActionHandler

/**
 * Navigation destination body for the group chat screen: the chat, the delete dialog and the edit
 * overlay, stacked in one full-size box.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun GroupChatScreenContent2(
    activity: GroupChatActivity,
    context: Context,
    activityUiState: State<GroupChatActivityUIState>,
    inputState: State<GroupChatInputState>,
    attachmentState: State<ChatAttachmentUiState>,
    isSendingState: State<Boolean>,
    navController: NavHostController,
) {
    // The list starts at index 0. The same state object goes to the commands effect and to
    // GroupChatsContent, so scroll commands move the list the user sees.
    val lazyListState = rememberLazyListState()
    // The highlighted message id survives recomposition and starts as null, meaning nothing is
    // highlighted.
    val highlightedMessageId = remember { mutableStateOf<String?>(null) }
    ScrollCommandsEffect(activity.viewModel.commands, lazyListState, highlightedMessageId)

    // Children are stacked from the top-left. Children emitted later draw above earlier ones, so
    // the dialog and edit overlay cover the chat.
    val fillModifier = Modifier.fillMaxSize()
    Box(fillModifier) {
        // Reading .value subscribes this scope, so any change to the screen or input state
        // recomposes it.
        val uiState = activityUiState.value
        val input = inputState.value
        val viewModel = activity.viewModel
        // Attaching is off when chat images are unavailable, when the group id is empty or
        // whitespace, or while a message is being edited.
        val canAttachImages = !viewModel.attachmentState.value.chatImagesUnavailable &&
            !viewModel.inputState.value.groupId.isBlank() &&
            uiState.editingMessage == null
        val attachment = attachmentState.value

        // Each handler is remembered and rebuilt only when the activity instance changes.
        // GroupChatsContent then receives the same lambda instances across recompositions.
        val onSendMessage = remember(activity) { GroupChatCallbacks(activity, 5) as (String) -> Unit }
        val onFriendInteraction = remember(activity) { GroupChatActionHandler(activity, 7) as (FriendInteraction) -> Unit }
        val onMessageChanged = remember(activity) { GroupChatActionHandler(activity, 9) as (String) -> Unit }
        val onRefresh = remember(activity) { unnamed.GroupChatActions(activity, 12) as () -> Unit }
        // Visible range changes go to the view model, which loads older messages near the end.
        val onScroll = remember(activity) {
            { first: Int, last: Int -> activity.viewModel.attachmentSignals.tryEmit(ScrollEvent(first, last)); Unit }
        }
        val onScrolledToBottom = remember(activity) { unnamed.GroupChatActions(activity, 13) as () -> Unit }
        // The copy handler depends on the context, not the activity, so it is keyed on the
        // context.
        val onCopyText = remember(context) { ContextMessageAction(context, 1) as (String) -> Unit }
        val onDeleteMessage = remember(activity) { GroupChatActionHandler(activity, 10) as (String) -> Unit }
        val onEditMessage = remember(activity) { GroupChatActionHandler(activity, 11) as (ChatMessageVo) -> Unit }
        val canEditMessage = remember(activity) { GroupChatActionHandler(activity, 12) as (ChatMessageVo) -> Boolean }
        val onSenderClick = remember(activity) { GroupChatActionHandler(activity, 1) as (ChatMessageVo) -> Unit }
        val onCancelReply = remember(activity) { unnamed.GroupChatActions(activity, 5) as () -> Unit }
        val onReplyToMessage = remember(activity) { GroupChatActionHandler(activity, 2) as (ChatMessageVo) -> Unit }
        val onScrollToMessage = remember(activity) { GroupChatActionHandler(activity, 3) as (String) -> Unit }
        val onShowReactionDetail = remember(activity) { GroupChatActionHandler(activity, 4) as (ChatMessageVo) -> Unit }
        val onReact = remember(activity) { GroupChatScreenContent(activity, 1) as (ChatMessageVo, String) -> Unit }
        val onDismissReactionDetail = remember(activity) { unnamed.GroupChatActions(activity, 6) as () -> Unit }
        val onRemoveReaction = remember(activity) { GroupChatActionRunner(activity, 0) as () -> Unit }
        val onImagePicked = remember(activity) { GroupChatActionHandler(activity, 5) as (PickedImage) -> Unit }
        val onKlipySelected = remember(activity) { GroupChatActionHandler(activity, 6) as (KlipySelection) -> Unit }
        val onRemoveAttachment = remember(activity) { unnamed.GroupChatActions(activity, 7) as () -> Unit }
        GroupChatsContent(
            uiState.isLoading, uiState.messageState, input.message, uiState.items, input.friendInteraction,
            uiState.isRefreshing, uiState.isLoadingOlderMessage, input.isTauntEnabled, input.isChatEnabled,
            uiState.isUserAdmin, uiState.shouldScrollToBottom,
            onSendMessage, onFriendInteraction, onMessageChanged, onRefresh, onScroll, onScrolledToBottom,
            onCopyText, onDeleteMessage, onEditMessage, canEditMessage, onSenderClick,
            input.chatBoxReplyPreviewInfo, onCancelReply, onReplyToMessage, onScrollToMessage,
            highlightedMessageId.value, uiState.isFetchingReplyMessage, lazyListState, uiState.currentUserId,
            uiState.reactionDetailVo, onShowReactionDetail, onReact, onDismissReactionDetail, onRemoveReaction,
            canAttachImages, attachment.previewBitmap, attachment.pickedImageIsGif, attachment.pickedImageBytes,
            attachment.klipySelection, attachment.isUploading, isSendingState.value, attachment.uploadProgress,
            onImagePicked, onKlipySelected, onRemoveAttachment,
        )

        val dialogMessageId = uiState.deleteDialogMessageId
        if (dialogMessageId != null) {
            val localContext = LocalContext.current
            // The confirm handler captures the message id, so it is rebuilt when the id changes.
            // Without this, confirming would act on the previously shown message.
            val onConfirmAlert = remember(activity, dialogMessageId) { DeleteMessageAction(activity, dialogMessageId) }
            val onDismissAlert = remember(activity) { unnamed.GroupChatActions(activity, 8) as () -> Unit }
            // The dialog model is rebuilt on every recomposition while a dialog message id is set.
            val alertDialogVo = ChatAlerts.createConfirmDialog(localContext, { onConfirmAlert.invoke() }, onDismissAlert)
            val onAlertDismissRequest = remember(activity) { unnamed.GroupChatActions(activity, 9) as () -> Unit }
            ComposeAlertDialog(alertDialogVo, navController, activity, onAlertDismissRequest)
        }

        // The overlay is emitted last inside the box, so it draws above both the chat and the
        // dialog.
        val editingMessage = uiState.editingMessage
        if (editingMessage != null) {
            val onEditTextChange = remember(activity) { GroupChatActionHandler(activity, 8) as (String) -> Unit }
            // Save captures the message being edited, so it is rebuilt when a different message
            // enters edit mode.
            val onSaveEdit = remember(activity, editingMessage) { SubmitEditedMessageAction(activity, editingMessage) }
            val onCancelEdit = remember(activity) { unnamed.GroupChatActions(activity, 10) as () -> Unit }
            val onRemoveEditAttachment = remember(activity) { unnamed.GroupChatActions(activity, 11) as () -> Unit }
            // The overlay reuses the full-size modifier so that it covers the whole box.
            EditMessageOverlay(
                uiState.editMessageTypingText,
                onEditTextChange,
                { text -> onSaveEdit.invoke(text) },
                onCancelEdit,
                fillModifier,
                editingMessage,
                uiState.isSubmittingEdit,
                onRemoveEditAttachment,
                isSendingState.value,
            )
        }
    }
}
