/*
 * Builds the direct chat screen. It keeps the list scroll state and a few small flags across
 * recompositions, and starts effects that react to list commands, to changes in the screen state
 * and message list, and to a reply-dismiss request. The raw send callback is wrapped in a send
 * handler, so sending also clears the draft flag and scrolls down. The values and callbacks are
 * then bundled into one inputs object for the content layout. That layout fills the screen and
 * hides the keyboard on any tap, and scrollToBottom jumps to index 0, which this screen treats as
 * the bottom.
 */
@file:JvmName("ChatScreenKt")

package com.daltedex.stepup.activities.ui.chat

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.chat.group.GroupChatListUICommand
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import com.daltedex.stepup.stepmodel.FriendInteraction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlin.time.Duration.Companion.milliseconds

/**
 * The direct chat screen. Parameter order follows the fragment's call: the screen and input state,
 * then the callbacks and values it wires to the chat view model.
 */
@Composable
fun ChatScreen(
    chatState: ChatScreenState,
    inputState: ChatInputState,
    onSendMessage: (String) -> Unit,
    onFriendInteraction: (FriendInteraction) -> Unit,
    onJumpToMessage: (String) -> Unit,
    onCancelReply: () -> Unit,
    onOpenGroup: (String) -> Unit,
    onReplyMessage: (ChatMessageVo) -> Unit,
    onClickAttach: () -> Unit,
    onDeleteRequest: (String) -> Unit,
    onCopyText: (String) -> Unit,
    onStartEdit: (ChatMessageVo) -> Unit,
    onEditTextChange: (String) -> Unit,
    onLoadOlder: () -> Unit,
    onCancelEdit: () -> Unit,
    canEditMessage: (ChatMessageVo) -> Boolean,
    modifier: Modifier,
    onLoadMoreUrl: (String) -> Unit,
    events: SharedFlow<GroupChatListUICommand>,
    title: String,
    reactionDetail: ReactionDetailVo?,
    youLabel: String,
    onRemoveReaction: (ReactionDetailVo) -> Unit,
    onReactionPicked: (ChatMessageVo, String) -> Unit,
    onDismissReactionDetails: () -> Unit,
    onSendDmRequest: () -> Unit,
    chatId: String,
    onDmNoteChange: (String) -> Unit,
    onBlockFromDmRequest: () -> Unit,
    onAcceptDmRequest: () -> Unit,
    onDeclineDmRequest: () -> Unit,
    onEditRemoveAttachment: () -> Unit,
    onShowReactionDetails: (ChatMessageVo) -> Unit,
    canSend: Boolean,
    imageBitmap: Bitmap?,
    showPreview: Boolean,
    imageBytes: ByteArray?,
    gifSelection: KlipySelection?,
    isProcessing: Boolean,
    isChatMutuallyFriends: Boolean,
    uploadProgress: Double,
    onImagePicked: (PickedImage) -> Unit,
    onKlipySelected: (KlipySelection) -> Unit,
    onClearAttachment: () -> Unit,
    blockedState: BlockedProfileUiState,
    onUnblockClick: () -> Unit,
    onDraftChange: (String) -> Unit,
) {
    ThemedContent {
        // This scope is cancelled when the screen leaves composition, so the scroll that the send
        // handler launches in it is cancelled too.
        val coroutineScope = rememberCoroutineScope()
        // One list state is shared by the command effect, the indicator effect, the send handler
        // and the content layout, so they all scroll the same list.
        val listState = rememberLazyListState()
        val density = LocalDensity.current
        val messages = chatState.messageOnDateList
        // Holds the id of the message to highlight. flowEffect sets it for a short time, and the
        // content layout reads it.
        val highlightedTargetId = remember { mutableStateOf<String?>(null) }
        // These flags are handed to indicatorEffect. applyScrollTrigger is also written by the
        // send handler, which sets it to true only when the send is not an edit.
        val hasInitiallyScrolled = remember { mutableStateOf(false) }
        val hasScrolledToNew = remember { mutableStateOf(false) }
        val isAtBottom = remember { mutableStateOf(false) }
        val applyScrollTrigger = remember { mutableStateOf(false) }
        // The send handler resets this to false on each send.
        val draftInput = remember { mutableStateOf(false) }
        // When this turns true, dismissEffect calls onCancelReply and sets it back to false.
        val dismissRequested = remember { mutableStateOf(false) }

        // The effect is keyed on the flow object, so collection restarts only when a different
        // flow is passed; otherwise it runs as long as the screen stays composed.
        LaunchedEffect(events) {
            flowEffect(events, listState, highlightedTargetId)
        }
        // This effect restarts whenever the screen state or the message list changes, and the
        // earlier run is cancelled first.
        LaunchedEffect(chatState, messages) {
            indicatorEffect(
                chatState, messages, density, listState,
                hasInitiallyScrolled, hasScrolledToNew, isAtBottom, applyScrollTrigger,
            )
        }
        // The effect is keyed on the flag's value. Setting the flag to true starts a run that
        // cancels the reply and resets the flag, and that reset restarts the effect. The second
        // run finds the flag false and does nothing.
        LaunchedEffect(dismissRequested.value) {
            dismissEffect(onCancelReply, dismissRequested)
        }

        // A new handler is built on each recomposition, so its check for an edit in progress uses
        // the chatState of the latest composition.
        val handleSendMessage = ChatSendHandler(
            chatState, onSendMessage, coroutineScope, draftInput, applyScrollTrigger, listState,
        )

        // The send handler goes in where the raw onSendMessage would otherwise go.
        ChatScreenContent(
            ChatScreenInputs(
                chatState, inputState, handleSendMessage, onFriendInteraction, onJumpToMessage, onCancelReply,
                onOpenGroup, onReplyMessage, onClickAttach, onDeleteRequest, onCopyText, onStartEdit,
                onEditTextChange, onLoadOlder, onCancelEdit, canEditMessage, onLoadMoreUrl, reactionDetail,
                youLabel, onRemoveReaction, onReactionPicked, onDismissReactionDetails, onSendDmRequest, title,
                onDmNoteChange, onBlockFromDmRequest, onAcceptDmRequest, onDeclineDmRequest, onEditRemoveAttachment,
                onShowReactionDetails, canSend, imageBitmap, showPreview, imageBytes, gifSelection, isProcessing,
                isChatMutuallyFriends, uploadProgress, onImagePicked, onKlipySelected, onClearAttachment,
                blockedState, onUnblockClick, onDraftChange,
            ),
            modifier, listState, highlightedTargetId,
        )
    }
}

/**
 * The whole chat area: a full-size layout where a tap outside the input hides the keyboard, holding
 * the list, the bottom bar and the overlays.
 */
@Composable
private fun ChatScreenContent(
    inputs: ChatScreenInputs,
    modifier: Modifier,
    listState: LazyListState,
    highlightedTargetId: MutableState<String?>,
) {
    // This can be null when no keyboard controller is available, and then the hide call below is
    // skipped.
    val keyboardController = LocalSoftwareKeyboardController.current
    // A remembered interaction source with a null indication lets the tap hide the keyboard
    // without a ripple.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                keyboardController?.hide()
            }
    ) {
        // The lambda object gets this ConstraintLayout scope to place the list, bars and overlays.
        // Content() is then called with that object as its receiver.
        val content = ChatScreenConstraintLayoutLambda(this, inputs, keyboardController, listState, highlightedTargetId)
        with(content) { Content() }
    }
}

/**
 * When animate is set, the only change is a 400 ms wait before the jump, because scrollToItem
 * moves to index 0 without animating.
 */
internal suspend fun scrollToBottom(listState: LazyListState, animate: Boolean) {
    // The log line is written only when the feature check passes.
    if (AppModule.isFeatureEnabled()) {
        logInfo(LoggingTag.CHAT, "D:Scroll to bottom")
    }
    if (animate) {
        delay(400.milliseconds)
    }
    listState.scrollToItem(0)
}
