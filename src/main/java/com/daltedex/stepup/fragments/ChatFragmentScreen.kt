package com.daltedex.stepup.fragments

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.chat.ChatScreen
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.chat.ChatAlerts
import com.daltedex.stepup.chat.attachment.picker.loadPickedImage
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.stepmodel.message.dm.DmRequestAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ChatScreenActions

/**
 * The direct chat of [parentFragment]: the chat screen wired to [viewModel] and the activity's view
 * model, the gallery picker for attachments, the delete confirmation and the fragment's alerts.
 */
@Composable
fun ChatScreen(viewModel: ChatViewModel, parentFragment: ChatFragment) {
    val screenState by viewModel.screenState.collectAsState()
    val screenStateHolder = viewModel.screenState.collectAsState()
    val inputState by viewModel.inputState.collectAsState()
    val attachment by viewModel.attachmentHandler.uiState.collectAsState()
    val activityState by parentFragment.activityViewModel.uiState.collectAsState()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val actions = remember(parentFragment) { List(10) { ChatScreenActions(parentFragment, it) } }
    val sendMessage = remember(parentFragment) { SendMessageHandler(parentFragment, screenStateHolder) }
    val reactToMessage = remember(parentFragment) { ReactToMessageHandler(parentFragment) }
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            scope.launch { loadPickedImage(context, uri, false, "gallery")?.let { actions[2](it) } }
        }
    }
    val target = viewModel.getAttachmentTarget()
    // Sending needs no upload in progress and a recipient.
    val canSend = !attachment.isUploading && target != null

    ChatScreen(
        chatState = screenState,
        inputState = inputState,
        onSendMessage = { sendMessage(it) },
        onFriendInteraction = { actions[1](it) },
        onJumpToMessage = viewModel::scrollToMessageId,
        onCancelReply = { viewModel.mutableScreenState.update { it.copy(replyingTo = null) } },
        onOpenGroup = viewModel::onOpenGroup,
        onReplyMessage = { actions[4](it) },
        onClickAttach = { pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
        onDeleteRequest = { actions[5](it) },
        onCopyText = { clipboard.setText(AnnotatedString(it)) },
        onStartEdit = { actions[6](it) },
        onEditTextChange = { actions[7](it) },
        onLoadOlder = { screenState.messageOnDateList.firstOrNull()?.more?.let(viewModel::fetchMoreMessages) },
        onCancelEdit = {
            viewModel.mutableScreenState.update {
                it.copy(editingMessage = null, editMessageTypingText = "", editRemovesAttachment = false)
            }
        },
        canEditMessage = { actions[8](it) as Boolean },
        modifier = Modifier.fillMaxSize(),
        onLoadMoreUrl = { actions[9](it) },
        events = viewModel.uiEvents,
        title = viewModel.friendName,
        reactionDetail = screenState.reactionDetailVo,
        youLabel = stringResource(R.string.you),
        onRemoveReaction = viewModel::onRemoveReactionFromDetails,
        onReactionPicked = { message: ChatMessageVo, emoji: String -> reactToMessage(message, emoji) },
        onDismissReactionDetails = viewModel::dismissReactionDetails,
        onSendDmRequest = viewModel::onSendDmRequest,
        chatId = target?.friendId.orEmpty(),
        onDmNoteChange = { actions[0](it) },
        onBlockFromDmRequest = viewModel::blockFromDmRequest,
        onAcceptDmRequest = { viewModel.onRespondToDmRequest(DmRequestAction.ACCEPT) },
        onDeclineDmRequest = { viewModel.onRespondToDmRequest(DmRequestAction.DENY) },
        onEditRemoveAttachment = { viewModel.mutableScreenState.update { it.copy(editRemovesAttachment = true) } },
        onShowReactionDetails = viewModel::onShowReactionDetails,
        canSend = canSend,
        imageBitmap = attachment.previewBitmap,
        showPreview = attachment.previewBitmap != null,
        imageBytes = attachment.pickedImageBytes,
        gifSelection = attachment.klipySelection,
        isProcessing = attachment.isUploading,
        isChatMutuallyFriends = activityState.isFriend,
        uploadProgress = attachment.uploadProgress,
        onImagePicked = { actions[2](it) },
        onKlipySelected = { actions[3](it) },
        onClearAttachment = { viewModel.attachmentHandler.clearAttachment() },
        blockedState = activityState.blockedProfile,
        onUnblockClick = { target?.let { parentFragment.activityViewModel.confirmUnblock(it.friendId) } },
        onDraftChange = viewModel::onMessageChanged,
    )

    // The delete confirmation for the message the user chose to delete.
    val deleteMessageId = screenState.deleteDialogMessageId
    if (deleteMessageId != null) {
        val dismissDelete = { viewModel.mutableScreenState.update { it.copy(deleteDialogMessageId = null) } }
        ComposeAlertDialog(
            ChatAlerts.createConfirmDialog(context, { viewModel.deleteMessage(deleteMessageId) }, dismissDelete),
            null,
            parentFragment.requireActivity(),
            dismissDelete,
        )
    }
    // An alert requested by the chat, cleared when dismissed.
    val alert = parentFragment.alertState.value
    if (alert != null) {
        ComposeAlertDialog(alert, null, parentFragment.requireActivity()) { parentFragment.alertState.value = null }
    }
}

