@file:JvmName("ChatScreenKt")

package com.daltedex.stepup.activities.ui.chat

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.chat.group.GroupChatListUICommand
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun ChatScreen(
    chatState: ChatScreenState,
    inputState: ChatInputState,
    onSendMessage: (String) -> Unit,
    onInputChange: (String) -> Unit,
    onReplyToMessage: (String) -> Unit,
    onDismissEmoji: () -> Unit,
    onPickMedia: (String) -> Unit,
    onEditMessage: (String) -> Unit,
    onClickAttach: () -> Unit,
    onUserClick: (String) -> Unit,
    onPollClick: (String) -> Unit,
    onGifPreviewReady: (String) -> Unit,
    onMessageLongPress: (String) -> Unit,
    onLoadMore: () -> Unit,
    onEndReached: () -> Unit,
    onJumpToReply: (String) -> Unit,
    modifier: Modifier,
    onReactionUserClick: (String) -> Unit,
    events: SharedFlow<GroupChatListUICommand>,
    chatId: String,
    reactionDetail: ReactionDetailVo?,
    currentUserHandle: String,
    onRemoveReaction: (String) -> Unit,
    onAddReaction: (String, Int) -> Unit,
    onRetryLoadMore: () -> Unit,
    onJumpToPresent: () -> Unit,
    title: String,
    onCopyMessage: (String) -> Unit,
    onTitleClick: () -> Unit,
    onDismissSheet: () -> Unit,
    onDismissDelete: () -> Unit,
    onConfirmDelete: () -> Unit,
    onDeleteMessage: (String) -> Unit,
    showEmojiPicker: Boolean,
    imageBitmap: Bitmap?,
    isEditMode: Boolean,
    imageBytes: ByteArray?,
    gifSelection: KlipySelection?,
    isLoading: Boolean,
    isEnabled: Boolean,
    uploadProgress: Double,
    onPickVideo: (String) -> Unit,
    onSelectGif: (String) -> Unit,
    onCancelMode: () -> Unit,
    blockedState: BlockedProfileUiState?,
    onUnblockClick: () -> Unit,
) {
    ThemedContent {
        val coroutineScope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        val density = LocalDensity.current
        val messages = chatState.messages
        val highlightedTargetId = remember { mutableStateOf<String?>(null) }
        val hasInitiallyScrolled = remember { mutableStateOf(false) }
        val hasScrolledToNew = remember { mutableStateOf(false) }
        val isAtBottom = remember { mutableStateOf(false) }
        val applyScrollTrigger = remember { mutableStateOf(false) }
        val draftInput = remember { mutableStateOf(false) }
        val dismissRequested = remember { mutableStateOf(false) }

        LaunchedEffect(events) {
            flowEffect(events, listState, highlightedTargetId)
        }
        LaunchedEffect(chatState, messages) {
            indicatorEffect(
                chatState, messages, density, listState,
                hasInitiallyScrolled, hasScrolledToNew, isAtBottom, applyScrollTrigger,
            )
        }
        LaunchedEffect(dismissRequested.value) {
            dismissEffect(onDismissEmoji, dismissRequested)
        }

        val handleSendMessage = ChatSendHandler(
            chatState, onSendMessage, coroutineScope, draftInput, applyScrollTrigger, listState,
        )

        ChatScreenContent(
            chatState, inputState, modifier, listState, messages, highlightedTargetId, isAtBottom,
            draftInput, dismissRequested, handleSendMessage, onInputChange, onReplyToMessage,
            onPickMedia, onEditMessage, onClickAttach, onUserClick, onPollClick, onGifPreviewReady,
            onMessageLongPress, onLoadMore, onEndReached, onJumpToReply, onReactionUserClick,
            chatId, reactionDetail, currentUserHandle, onRemoveReaction, onAddReaction,
            onRetryLoadMore, onJumpToPresent, title, onCopyMessage, onTitleClick, onDismissSheet,
            onDismissDelete, onConfirmDelete, onDeleteMessage, showEmojiPicker, imageBitmap,
            isEditMode, imageBytes, gifSelection, isLoading, isEnabled, uploadProgress,
            onPickVideo, onSelectGif, onCancelMode, blockedState, onUnblockClick,
        )
    }
}

internal suspend fun scrollToBottom(listState: LazyListState, animate: Boolean) {
    if (AppModule.isFeatureEnabled()) {
        LoggingTag.CHAT.logInfo("D:Scroll to bottom")
    }
    if (animate) {
        delay(400.milliseconds)
    }
    listState.scrollToItem(0)
}
