/*
 * Shows the group chat message list and its composer inside a full-size, inset-padded
 * ConstraintLayout that supports pull-to-refresh. It holds no chat data of its own: the draft
 * text, items, reply, attachment and upload state come in as parameters, and every user action
 * goes out through a callback. All of these are forwarded unchanged to GroupChatItemsListLayout.
 * The function adds only a few derived values: a pull-refresh state, the current keyboard
 * controller, a saveable selected-message id, and the composer and delete-permission flags.
 */
package com.daltedex.stepup.activities.chat.group

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltedex.stepup.base.adapters.ui.insetsPadding
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.stepmodel.FriendInteraction

/**
 * The caller owns listState and the scroll flags, and this function only passes them through.
 * Scroll position and scroll-to-bottom handling therefore live outside this composable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GroupChatItemsList(
    message: String,
    items: List<ChatItemContract>,
    friendInteraction: FriendInteraction?,
    onSendMessage: (String) -> Unit,
    onFriendInteraction: (FriendInteraction) -> Unit,
    onMessageChanged: (String) -> Unit,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    isLoadingOlderMessage: Boolean,
    isTauntEnabled: Boolean,
    isChatEnabled: Boolean,
    isUserAdmin: Boolean,
    shouldScrollToBottom: Boolean,
    onScroll: (Int, Int) -> Unit,
    onScrolledToBottom: () -> Unit,
    onCopyText: (String) -> Unit,
    onDeleteMessage: (String) -> Unit,
    onEditMessage: (ChatMessageVo) -> Unit,
    onReplyToMessage: (ChatMessageVo) -> Unit,
    canEditMessage: (ChatMessageVo) -> Boolean,
    onSenderClick: (ChatMessageVo) -> Unit,
    replyInfo: ChatReplyInfoVo?,
    onCancelReply: () -> Unit,
    onScrollToMessage: (String) -> Unit,
    listState: LazyListState,
    highlightedMessageId: String?,
    currentUserId: String,
    onShowReactionDetail: (ChatMessageVo) -> Unit,
    onReact: (ChatMessageVo, String) -> Unit,
    canAttachImages: Boolean,
    attachedImage: Bitmap?,
    attachedImageIsGif: Boolean,
    attachedImageBytes: ByteArray?,
    klipySelection: KlipySelection?,
    isUploadingAttachment: Boolean,
    isSending: Boolean,
    uploadProgress: Double,
    onImagePicked: (PickedImage) -> Unit,
    onKlipySelected: (KlipySelection) -> Unit,
    onRemoveAttachment: () -> Unit
) {
    // The indicator follows isRefreshing, and a pull past the threshold calls onRefresh. The
    // caller must set isRefreshing back to false, or the indicator stays shown. The same state
    // object is used by the modifier below and is also passed down to the layout.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )
    // The controller is nullable when no software keyboard controller is available. It is read
    // once here and handed down, rather than looked up again in the layout.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The id of the message whose context overlay is open is remembered across recomposition and
    // saved state restoration, and starts empty. The MutableState itself is handed down so the
    // content can both read and clear it.
    val selectedMessageId = rememberSaveable { mutableStateOf<String?>(null) }
    // The bottom composer is shown when chat is enabled or the user is an admin
    val hasBottomComposer = isChatEnabled || isUserAdmin
    // Modifier order matters here. pullRefresh comes first, so the pull gesture is detected over
    // the whole screen, including the inset area. insetsPadding comes last, so it shrinks only the
    // content inside the full-size area.
    val modifier = Modifier
        .pullRefresh(pullRefreshState)
        .fillMaxSize()
        .insetsPadding()
    ConstraintLayout(modifier = modifier) {
        // isUserAdmin is used twice. It helps decide whether the composer is shown, and it alone
        // grants permission to delete any message. For example, with chat disabled, an admin still
        // gets the composer and can delete any message. A non-admin gets no composer and no
        // delete-any right.
        GroupChatItemsListLayout(
            listState = listState,
            onScroll = onScroll,
            shouldScrollToBottom = shouldScrollToBottom,
            items = items,
            onScrolledToBottom = onScrolledToBottom,
            showComposer = hasBottomComposer,
            keyboardController = keyboardController,
            onSenderClick = onSenderClick,
            onShowReactionDetail = onShowReactionDetail,
            onReplyToMessage = onReplyToMessage,
            selectedMessageId = selectedMessageId,
            onScrollToMessage = onScrollToMessage,
            highlightedMessageId = highlightedMessageId,
            isLoadingOlderMessage = isLoadingOlderMessage,
            message = message,
            friendInteraction = friendInteraction,
            onSendMessage = onSendMessage,
            onFriendInteraction = onFriendInteraction,
            onMessageChanged = onMessageChanged,
            isTauntEnabled = isTauntEnabled,
            replyInfo = replyInfo,
            onCancelReply = onCancelReply,
            onCopyText = onCopyText,
            isSending = isSending,
            attachedImage = attachedImage,
            canAttachImages = canAttachImages,
            attachedImageIsGif = attachedImageIsGif,
            attachedImageBytes = attachedImageBytes,
            klipySelection = klipySelection,
            isUploadingAttachment = isUploadingAttachment,
            uploadProgress = uploadProgress,
            onKlipySelected = onKlipySelected,
            onImagePicked = onImagePicked,
            onRemoveAttachment = onRemoveAttachment,
            canEditMessage = canEditMessage,
            currentUserId = currentUserId,
            onEditMessage = onEditMessage,
            onDeleteMessage = onDeleteMessage,
            canDeleteAnyMessage = isUserAdmin,
            onReact = onReact,
            isRefreshing = isRefreshing,
            pullRefreshState = pullRefreshState
        )
    }
}
