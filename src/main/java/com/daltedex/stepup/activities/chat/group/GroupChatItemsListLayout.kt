package com.daltedex.stepup.activities.chat.group

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.chat.ChatBox
import com.daltedex.stepup.activities.ui.chat.ChatGifPlaybackState
import com.daltedex.stepup.activities.ui.chat.MessageContextOverlay
import com.daltedex.stepup.chat.attachment.picker.loadPickedImage
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.stepmodel.FriendInteraction

import kotlinx.coroutines.launch

/**
 * Content of the group chat's ConstraintLayout: the message list, the composer (or the offline
 * label), the message context overlay and the pull-to-refresh indicator.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@NonRestartableComposable
fun ConstraintLayoutScope.GroupChatItemsListLayout(
    listState: LazyListState,
    onScroll: (Int, Int) -> Unit,
    shouldScrollToBottom: Boolean,
    items: List<ChatItemContract>,
    onScrolledToBottom: () -> Unit,
    showComposer: Boolean,
    keyboardController: SoftwareKeyboardController?,
    onSenderClick: (ChatMessageVo) -> Unit,
    onShowReactionDetail: (ChatMessageVo) -> Unit,
    onReplyToMessage: (ChatMessageVo) -> Unit,
    selectedMessageId: MutableState<String?>,
    onScrollToMessage: (String) -> Unit,
    highlightedMessageId: String?,
    isLoadingOlderMessage: Boolean,
    message: String,
    friendInteraction: FriendInteraction?,
    onSendMessage: (String) -> Unit,
    onFriendInteraction: (FriendInteraction) -> Unit,
    onMessageChanged: (String) -> Unit,
    isTauntEnabled: Boolean,
    replyInfo: ChatReplyInfoVo?,
    onCancelReply: () -> Unit,
    onCopyText: (String) -> Unit,
    isSending: Boolean,
    attachedImage: Bitmap?,
    canAttachImages: Boolean,
    attachedImageIsGif: Boolean,
    attachedImageBytes: ByteArray?,
    klipySelection: KlipySelection?,
    isUploadingAttachment: Boolean,
    uploadProgress: Double,
    onKlipySelected: (KlipySelection) -> Unit,
    onImagePicked: (PickedImage) -> Unit,
    onRemoveAttachment: () -> Unit,
    canEditMessage: (ChatMessageVo) -> Boolean,
    currentUserId: String,
    onEditMessage: (ChatMessageVo) -> Unit,
    onDeleteMessage: (String) -> Unit,
    canDeleteAnyMessage: Boolean,
    onReact: (ChatMessageVo, String) -> Unit,
    isRefreshing: Boolean,
    pullRefreshState: PullRefreshState,
) {
    // Five references: the list, the composer, the offline label shown in the composer's place,
    // the message overlay and the refresh indicator.
    val (layoutRoot, anchorElement, overlayAnchor, floatingChatbox) = createRefs()
    val refreshAnchor = createRef()
    // The auto-scroll effect launches work in this scope, so it outlives a single pass.
    val coroutineScope = rememberCoroutineScope()
    // Kept across passes with no inputs, so GIF playback state survives recomposition. The
    // same instance reaches every list row through the renderer.
    val playbackState = remember { ChatGifPlaybackState() }
    // Both the list state and the callback are keys, so a new onScroll is captured by a rebuilt
    // effect instead of a stale one.
    LaunchedEffect(listState, onScroll) { ListRangeEffect(listState, onScroll)(this) }
    // The items list is a key, so a new list yields an effect that sees it, together with the
    // current flag and callback.
    LaunchedEffect(shouldScrollToBottom, items) {
        ScrollToTopOnLoad(shouldScrollToBottom, items, coroutineScope, listState, onScrolledToBottom)()
    }
    val context = LocalContext.current
    // A picked image is loaded off the main thread and handed on; a cancelled pick does nothing.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            coroutineScope.launch { loadPickedImage(context, uri, false, "gallery")?.let(onImagePicked) }
        }
    }
    // The list constraints depend on showComposer, because the list is anchored differently with
    // the composer shown or hidden.
    val listModifier = Modifier
        .constrainAs(layoutRoot) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(if (showComposer) anchorElement.top else overlayAnchor.top)
            height = Dimension.fillToConstraints
        }
        .fillMaxSize()
        // Taps on empty list space hide the keyboard, with no ripple.
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember(keyboardController) { ClearKeyboardAction(keyboardController) }
        )
    // Every value the row renderer captures is a key. Leaving one out would let rows keep an old
    // callback or an old selection.
    val renderer = remember(
        items, keyboardController, onSenderClick, onShowReactionDetail, onReplyToMessage, selectedMessageId,
        onScrollToMessage, showComposer, highlightedMessageId, playbackState, isLoadingOlderMessage
    ) {
        GroupChatLazyListContent(
            items, keyboardController, onSenderClick, onShowReactionDetail, onReplyToMessage, selectedMessageId,
            onScrollToMessage, highlightedMessageId, playbackState, showComposer, isLoadingOlderMessage
        )
    }
    // Newest messages sit at the bottom: the list is reversed.
    LazyColumn(
        modifier = listModifier,
        state = listState,
        contentPadding = PaddingValues(top = 20.dp),
        reverseLayout = true,
        content = renderer
    )
    // Exactly one of the composer or the offline label is shown. The label goes on overlayAnchor
    // rather than the composer's anchorElement.
    if (showComposer) {
        ChatBox(
            message = message,
            // Taunts, cheers and nudges are offered only where the group allows them.
            friendInteraction = if (isTauntEnabled) friendInteraction else null,
            onSendMessage = onSendMessage,
            onFriendInteraction = onFriendInteraction,
            onMessageChanged = onMessageChanged,
            modifier = Modifier.constrainAs(anchorElement) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            isPrimaryMediaEnabled = canAttachImages,
            replyTo = replyInfo,
            onClearReply = onCancelReply,
            // Sending hides the keyboard.
            onSendComplete = remember(keyboardController) { SendAction(keyboardController) {} },
            isEncryptingMedia = isSending,
            attachedImage = attachedImage,
            isAttachEnabled = !isUploadingAttachment,
            attachedMediaBytes = if (attachedImageIsGif) attachedImageBytes else null,
            selectedKlipy = klipySelection,
            klipyChatEnabled = canAttachImages,
            isUploading = isUploadingAttachment,
            uploadProgress = uploadProgress,
            onKlipyClick = onKlipySelected,
            onRemoveKlipy = { onRemoveAttachment() },
            onAttachClick = {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
            onClearAttachment = onRemoveAttachment,
        )
    } else {
        // The background is applied before the padding, so the fill covers the padded area of 30
        // by 16 around the text.
        Box(
            Modifier
                .constrainAs(overlayAnchor) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .background(colorResource(R.color.card_background), RectangleShape)
                .padding(horizontal = 30.dp, vertical = 16.dp)
        ) {
            Text(
                stringResource(R.string.chat_offline_banner),
                color = colorResource(R.color.text_dark_secondary),
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )
        }
    }
    // No selected id means no overlay. An id that matches no ChatMessageVo in items, such as a
    // message gone from the list, also shows nothing. With duplicate ids, the first match wins.
    val dialogMessage = selectedMessageId.value?.let { messageId ->
        items.firstOrNull { item -> item is ChatMessageVo && item.id == messageId } as? ChatMessageVo
    }
    if (dialogMessage != null) {
        val isMine = dialogMessage.isFromMe
        // Each action closes the overlay after it runs.
        val close = { selectedMessageId.value = null }
        MessageContextOverlay(
            message = dialogMessage,
            currentUserId = currentUserId,
            showReactions = true,
            canCopy = true,
            canReply = showComposer,
            // Editing needs a message of the current user that canEditMessage still allows.
            canEdit = isMine && canEditMessage(dialogMessage),
            // Deleting does not consult canEditMessage. An own message, or canDeleteAnyMessage,
            // is enough.
            canDelete = isMine || canDeleteAnyMessage,
            onDismiss = close,
            onReactionClick = { emoji -> onReact(dialogMessage, emoji); close() },
            onAvatarClick = { onSenderClick(dialogMessage); close() },
            onCopy = { onCopyText(dialogMessage.message); close() },
            onReply = { onReplyToMessage(dialogMessage); close() },
            onEdit = { onEditMessage(dialogMessage); close() },
            onDelete = { onDeleteMessage(dialogMessage.id); close() },
            modifier = Modifier.constrainAs(floatingChatbox) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(if (showComposer) anchorElement.top else overlayAnchor.top)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        )
    }
    // The refresh indicator is emitted last, so it draws above the list, the composer and the
    // overlay.
    PullRefreshIndicator(
        isRefreshing,
        pullRefreshState,
        Modifier.constrainAs(refreshAnchor) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        },
        contentColor = colorResource(R.color.brand_accent)
    )
}
