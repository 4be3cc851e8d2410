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

import androidx.core.os.bundleOf

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.base.compose.model.ScrollEvent
import com.daltedex.stepup.chat.ChatAlerts
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentUiState
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.fragments.chatuimodel.buildReactionDetailVo
import com.daltedex.stepup.fragments.chatuimodel.buildReactionDetailsRows
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.stepmodel.groupRandomMessage

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.update

import unnamed.ContextMessageAction
import unnamed.GroupChatActionHandler
import unnamed.getStringRes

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
        val onSendMessage = remember(activity) { { text: String -> viewModel.sendMessage(text) } }
        val onFriendInteraction = remember(activity) {
            { interaction: FriendInteraction ->
                val randomMessage = interaction.groupRandomMessage()
                // The random message goes into the input in the same slot typed text uses.
                viewModel.mutableInputState.update { it.copy(message = randomMessage, friendInteraction = interaction) }
                // Each interaction maps to its own analytics event name; every event carries
                // Type=group.
                val eventName = when (interaction) {
                    FriendInteraction.Cheer -> "cheer"
                    FriendInteraction.Nudge -> "nudge"
                    FriendInteraction.Taunt -> "taunt"
                }
                AppModule.firebaseAnalyticsHelper.logEvent(eventName, bundleOf("Type" to "group"))
                // The same text is posted to refreshSignals, as typing does.
                viewModel.refreshSignals.tryEmit(randomMessage)
                Unit
            }
        }
        val onMessageChanged = remember(activity) {
            { inputText: String ->
                viewModel.mutableInputState.update { it.copy(message = inputText) }
                // The text is posted only after the input state already holds it.
                viewModel.refreshSignals.tryEmit(inputText)
                Unit
            }
        }
        val onRefresh = remember(activity) {
            {
                // When offline, no fetch is made: the user gets a toast and refreshing stops.
                if (!NetworkModule.isNetworkAvailable()) {
                    viewModel.sendUICommand(GroupChatActivityUICommand.ShowToast(getStringRes(R.string.no_internet_short)))
                    viewModel.mutableUiState.update { it.copy(isRefreshing = false) }
                } else {
                    // Older messages are fetched, tagged as coming from pull to refresh.
                    viewModel.fetchMessages(FetchDirection.OLD, "onPullToRefresh")
                }
            }
        }
        // Visible range changes go to the view model, which loads older messages near the end.
        val onScroll = remember(activity) {
            { first: Int, last: Int -> viewModel.attachmentSignals.tryEmit(ScrollEvent(first, last)); Unit }
        }
        val onScrolledToBottom = remember(activity) {
            { viewModel.mutableUiState.update { it.copy(shouldScrollToBottom = false) } }
        }
        // The copy handler depends on the context, not the activity, so it is keyed on the
        // context.
        val onCopyText = remember(context) { ContextMessageAction(context, 1) as (String) -> Unit }
        val onDeleteMessage = remember(activity) {
            { messageId: String -> viewModel.mutableUiState.update { it.copy(deleteDialogMessageId = messageId) } }
        }
        val onEditMessage = remember(activity) {
            { edited: ChatMessageVo ->
                // Pending attachments are cleared first, so an edit never carries an attachment
                // picked before it started. A message without text is edited as "".
                viewModel.attachmentHandler.clearAttachment()
                viewModel.mutableUiState.update {
                    it.copy(editingMessage = edited, editMessageTypingText = edited.message, editRemovesAttachment = false)
                }
            }
        }
        val canEditMessage = remember(activity) { { message: ChatMessageVo -> canEditMessage(message) } }
        val onSenderClick = remember(activity) { GroupChatActionHandler(activity, 1) as (ChatMessageVo) -> Unit }
        val onCancelReply = remember(activity) {
            { viewModel.mutableInputState.update { it.copy(chatBoxReplyPreviewInfo = null) } }
        }
        val onReplyToMessage = remember(activity) { { replied: ChatMessageVo -> replyTo(viewModel, replied) } }
        val onScrollToMessage = remember(activity) { { messageId: String -> viewModel.onClickScrollToMessageId(messageId) } }
        val onShowReactionDetail = remember(activity) { { reacted: ChatMessageVo -> showReactionDetail(viewModel, reacted) } }
        val onReact = remember(activity) { GroupChatScreenContent(activity, 1) as (ChatMessageVo, String) -> Unit }
        val onDismissReactionDetail = remember(activity) {
            { viewModel.mutableUiState.update { it.copy(reactionDetailVo = null) } }
        }
        val onRemoveReaction = remember(activity) { GroupChatActionRunner(activity, 0) as () -> Unit }
        val onImagePicked = remember(activity) {
            { image: PickedImage ->
                // An image picked while a send is in flight is dropped, not queued.
                if (!viewModel.mutableLoading.value) viewModel.attachmentHandler.attachImage(image, viewModel.getChatAttachmentTarget())
            }
        }
        val onKlipySelected = remember(activity) {
            { selection: KlipySelection ->
                if (!viewModel.mutableLoading.value) viewModel.attachmentHandler.attachKlipySelection(selection)
            }
        }
        val onRemoveAttachment = remember(activity) { { viewModel.attachmentHandler.clearAttachment() } }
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
            val onDismissAlert = remember(activity) { { viewModel.mutableUiState.update { it.copy(deleteDialogMessageId = null) } } }
            // The dialog model is rebuilt on every recomposition while a dialog message id is set.
            val alertDialogVo = ChatAlerts.createConfirmDialog(localContext, { onConfirmAlert.invoke() }, onDismissAlert)
            val onAlertDismissRequest = onDismissAlert
            ComposeAlertDialog(alertDialogVo, navController, activity, onAlertDismissRequest)
        }

        // The overlay is emitted last inside the box, so it draws above both the chat and the
        // dialog.
        val editingMessage = uiState.editingMessage
        if (editingMessage != null) {
            val onEditTextChange = remember(activity) {
                { text: String -> viewModel.mutableUiState.update { it.copy(editMessageTypingText = text) } }
            }
            // Save captures the message being edited, so it is rebuilt when a different message
            // enters edit mode.
            val onSaveEdit = remember(activity, editingMessage) { SubmitEditedMessageAction(activity, editingMessage) }
            val onCancelEdit = remember(activity) {
                {
                    viewModel.mutableUiState.update {
                        it.copy(editingMessage = null, editMessageTypingText = "", editRemovesAttachment = false)
                    }
                }
            }
            val onRemoveEditAttachment = remember(activity) {
                { viewModel.mutableUiState.update { it.copy(editRemovesAttachment = true) } }
            }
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

/**
 * A message stays editable for 15 minutes after it was created. isAfter compares instants, so the
 * offset in createdAt does not matter: for a message created at 10:00, a check at 10:14 gives true
 * and one at exactly 10:15 gives false. A null or unparseable createdAt is not editable; the
 * latter is logged.
 */
private fun canEditMessage(candidate: ChatMessageVo): Boolean {
    val createdAt = candidate.createdAt ?: return false
    return try {
        ZonedDateTime.parse(createdAt, DateTimeFormatter.ISO_DATE_TIME)
            .isAfter(ZonedDateTime.now(ZoneId.systemDefault()).minusMinutes(15L))
    } catch (e: Exception) {
        logError(LoggingTag.CHAT, e, "canEditMessage:${candidate.id}:$createdAt:${e.message}", true, null)
        false
    }
}

/**
 * Puts the replied message into the reply preview. For your own message the label comes from
 * unknownUserLabel; for other senders a missing name falls back to the string resource.
 */
private fun replyTo(viewModel: GroupChatActivityViewModel, replied: ChatMessageVo) {
    val replyName = if (replied.isFromMe) viewModel.unknownUserLabel
    else replied.senderName ?: getStringRes(R.string.unknown_sender_name)
    val attachment = replied.attachments?.firstOrNull()
    // A Klipy GIF is reported through its own flag, so hasImage and hasGif are never both true.
    // Flagged messages get no thumbnail, even when an attachment exists.
    val replyInfo = ChatReplyInfoVo(
        replied.id, replyName, replied.message, replied.senderId ?: "", false, replied.isFromMe,
        replied.hasAttachments && !replied.hasKlipyGifAttachment, replied.hasKlipyGifAttachment,
        if (replied.isModerationFlagged) null else attachment?.thumbUrl,
        attachment?.let { ChatAttachment.cacheKey(replied.id, it.id) },
        replied.isModerationFlagged
    )
    viewModel.mutableInputState.update { it.copy(chatBoxReplyPreviewInfo = replyInfo) }
}

/**
 * Opens the reaction detail of a message. With no reactions the UI state is left untouched.
 * Reactors without a known name get the same fallback string used for reply names.
 */
private fun showReactionDetail(viewModel: GroupChatActivityViewModel, reacted: ChatMessageVo) {
    val reactions = reacted.reactions.orEmpty()
    if (reactions.isEmpty()) return
    val fallbackName = getStringRes(R.string.unknown_sender_name)
    val currentUserId = viewModel.getCurrentUserId()
    val rows = buildReactionDetailsRows(
        reactions, currentUserId,
        { userId -> viewModel.mutableUiState.value.userIdToDisplayName[userId] ?: fallbackName },
        { userId -> viewModel.mutableUiState.value.userIdToProfilePictureUrl[userId] }
    )
    val detail = buildReactionDetailVo(rows, currentUserId, reacted.myReactionEmoji, reacted.id)
    viewModel.mutableUiState.update { it.copy(reactionDetailVo = detail) }
}
