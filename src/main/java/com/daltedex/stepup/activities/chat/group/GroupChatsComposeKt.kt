/*
 * Renders the group chat screen without keeping any state of its own: every value and callback
 * comes from the caller. When messagingState is null, one full-size Box stacks the message list
 * with its composer, then the optional reaction details sheet, then the optional loading overlay,
 * and later children draw over earlier ones. When messagingState is set, MessagingContainer
 * replaces all three.
 */
@file:JvmName("GroupChatsComposeKt")

package com.daltedex.stepup.activities.chat.group

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.chat.ReactionDetailsBottomSheet
import com.daltedex.stepup.base.compose.MessagingContainer
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.stepmodel.FriendInteraction

/**
 * Lays out the group chat screen from its arguments; which children appear depends on
 * messagingState, reactionDetail, isLoading and isFetchingReplyMessage.
 */
@Composable
fun GroupChatsContent(
    isLoading: Boolean,
    messagingState: MessagingState?,
    message: String,
    items: List<ChatItemContract>,
    friendInteraction: FriendInteraction?,
    isRefreshing: Boolean,
    isLoadingOlderMessage: Boolean,
    isTauntEnabled: Boolean,
    isChatEnabled: Boolean,
    isUserAdmin: Boolean,
    shouldScrollToBottom: Boolean,
    onSendMessage: (String) -> Unit,
    onFriendInteraction: (FriendInteraction) -> Unit,
    onMessageChanged: (String) -> Unit,
    onRefresh: () -> Unit,
    onScroll: (Int, Int) -> Unit,
    onScrolledToBottom: () -> Unit,
    onCopyText: (String) -> Unit,
    onDeleteMessage: (String) -> Unit,
    onEditMessage: (ChatMessageVo) -> Unit,
    canEditMessage: (ChatMessageVo) -> Boolean,
    onSenderClick: (ChatMessageVo) -> Unit,
    replyInfo: ChatReplyInfoVo?,
    onCancelReply: () -> Unit,
    onReplyToMessage: (ChatMessageVo) -> Unit,
    onScrollToMessage: (String) -> Unit,
    highlightedMessageId: String?,
    isFetchingReplyMessage: Boolean,
    listState: LazyListState,
    currentUserId: String,
    reactionDetail: ReactionDetailVo?,
    onShowReactionDetail: (ChatMessageVo) -> Unit,
    onReact: (ChatMessageVo, String) -> Unit,
    onDismissReactionDetail: () -> Unit,
    onRemoveReaction: () -> Unit,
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
    onRemoveAttachment: () -> Unit,
) {
    // The outer Box and the overlay Box both start from this modifier, so the overlay covers
    // exactly the container's area. Calling background on it returns a new modifier and leaves
    // this one unchanged.
    val fillMaxSize = Modifier.fillMaxSize()
    Box(fillMaxSize) {
        // A non-null messagingState overrides everything else, so the list, the sheet and the
        // overlay are all skipped. For example, messagingState set with isLoading true shows only
        // MessagingContainer and no spinner.
        if (messagingState == null) {
            // The arguments are positional, so they must follow GroupChatItemsList's parameter
            // order, which differs from this function's own: onReplyToMessage comes before
            // canEditMessage here. Neighbouring Booleans or () -> Unit callbacks would still
            // compile if swapped, so reorder them with care. isLoading, isFetchingReplyMessage,
            // reactionDetail, onDismissReactionDetail and onRemoveReaction are not passed on,
            // because they are handled here.
            GroupChatItemsList(
                message, items, friendInteraction, onSendMessage, onFriendInteraction, onMessageChanged,
                isRefreshing, onRefresh, isLoadingOlderMessage, isTauntEnabled, isChatEnabled, isUserAdmin,
                shouldScrollToBottom, onScroll, onScrolledToBottom, onCopyText, onDeleteMessage, onEditMessage,
                onReplyToMessage, canEditMessage, onSenderClick, replyInfo, onCancelReply, onScrollToMessage,
                listState, highlightedMessageId, currentUserId, onShowReactionDetail, onReact, canAttachImages,
                attachedImage, attachedImageIsGif, attachedImageBytes, klipySelection, isUploadingAttachment,
                isSending, uploadProgress, onImagePicked, onKlipySelected, onRemoveAttachment
            )
            // The sheet appears only when reactionDetail is non-null and its sections list is not
            // empty.
            if (reactionDetail != null && reactionDetail.sections.isNotEmpty()) {
                // Only the condition above decides whether the sheet is shown, so it stays until
                // the caller clears reactionDetail or empties its sections. This function never
                // hides it itself.
                ReactionDetailsBottomSheet(
                    reactionDetail, stringResource(R.string.chat_input_hint), onDismissReactionDetail, onRemoveReaction
                )
            }
            // The overlay is drawn when either isLoading or isFetchingReplyMessage is true. It is
            // emitted after the list in the same container, so it lies over the list.
            if (isLoading || isFetchingReplyMessage) {
                // Full-screen loading overlay with a centered spinner
                Box(
                    fillMaxSize.background(colorResource(R.color.card_background), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // No progress value is given, so the spinner is indeterminate and keeps
                    // running until both loading flags are false.
                    CircularProgressIndicator(color = colorResource(R.color.brand_accent))
                }
            }
        } else {
            // listState comes from the caller rather than being created here, so the list's scroll
            // position stays in that object while this branch replaces the list.
            MessagingContainer(messagingState)
        }
    }
}
