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
import com.daltedex.stepup.base.adapters.ui.applyComposeExt
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.stepmodel.FriendInteraction
import unnamed.GroupChatItemsContent

/**
 * Opt-in is required because the material pull-to-refresh APIs are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GroupChatItemsList(
    chatId: String,
    chatItems: List<*>,
    interaction: FriendInteraction?,
    onRetryUpload: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onGifClick: (String) -> Unit,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    isLoadingOlder: Boolean,
    hasMoreOlder: Boolean,
    canReply: Boolean,
    canPostScheduled: Boolean,
    canReact: Boolean,
    onComposerTextChanged: (String, String) -> Unit,
    onJumpToUnread: () -> Unit,
    onJumpToMessage: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onMessageOptionsClick: (String) -> Unit,
    onEditMessageClick: (String) -> Unit,
    onMarkAsUnread: (String) -> Unit,
    onAttachFile: (String) -> Unit,
    replyChatInfo: ChatReplyInfoVo?,
    onCancelReply: () -> Unit,
    getCachedUserMuteState: (String) -> Boolean,
    listState: LazyListState,
    currentUserId: String?,
    highlightedItemId: String?,
    onTextChanged: (String) -> Unit,
    onPollOptionToggle: (String, String) -> Unit,
    hasGroupSpecialTitles: Boolean,
    capturedImage: Bitmap?,
    canPin: Boolean,
    quickUploadBytes: ByteArray?,
    klipySelection: KlipySelection?,
    hasJumpToBottom: Boolean,
    isOptimizingQuickUpload: Boolean,
    quickUploadProgress: Double,
    onImageCropped: (Bitmap) -> Unit,
    onKlipySelectionChange: (KlipySelection?) -> Unit,
    onQuickUploadRetry: () -> Unit
) {
    // The same state object drives the pullRefresh modifier and is passed to the content below, so
    // gesture and indicator stay in step. The indicator shows while isRefreshing is true, and
    // onRefresh fires only when a pull is released past the threshold.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )
    // This can be null where no software keyboard controller is provided, so the content receives
    // a nullable value.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The mute flag is remembered across recomposition and saved state restoration, and starts
    // unmuted. The MutableState itself is handed down so the content can both read and toggle it.
    val isMuted = rememberSaveable { mutableStateOf(false) }
    // The bottom composer is shown when the user may reply or post scheduled messages
    val hasBottomComposer = canReply || canPostScheduled
    // pullRefresh comes before fillMaxSize, so the pull gesture is detected across the whole
    // filled area.
    val modifier = Modifier
        .pullRefresh(pullRefreshState)
        .fillMaxSize()
        .applyComposeExt()
    ConstraintLayout(modifier = modifier) {
        // isRefreshing and pullRefreshState are both forwarded, so the content can react to either
        // the flag or the gesture state.
        GroupChatItemsContent(
            listState = listState,
            onComposerTextChanged = onComposerTextChanged,
            canReact = canReact,
            chatItems = chatItems,
            onJumpToUnread = onJumpToUnread,
            hasBottomComposer = hasBottomComposer,
            keyboardController = keyboardController,
            onAttachFile = onAttachFile,
            getCachedUserMuteState = getCachedUserMuteState,
            onTextChanged = onTextChanged,
            isMuted = isMuted,
            onEditMessageClick = onEditMessageClick,
            currentUserId = currentUserId,
            isLoadingOlder = isLoadingOlder,
            chatId = chatId,
            interaction = interaction,
            onRetryUpload = onRetryUpload,
            onLinkClick = onLinkClick,
            onGifClick = onGifClick,
            hasMoreOlder = hasMoreOlder,
            replyChatInfo = replyChatInfo,
            onCancelReply = onCancelReply,
            hasGroupSpecialTitles = hasGroupSpecialTitles,
            capturedImage = capturedImage,
            canPin = canPin,
            quickUploadBytes = quickUploadBytes,
            klipySelection = klipySelection,
            hasJumpToBottom = hasJumpToBottom,
            isOptimizingQuickUpload = isOptimizingQuickUpload,
            quickUploadProgress = quickUploadProgress,
            onImageCropped = onImageCropped,
            onKlipySelectionChange = onKlipySelectionChange,
            onQuickUploadRetry = onQuickUploadRetry,
            onMarkAsUnread = onMarkAsUnread,
            highlightedItemId = highlightedItemId,
            onJumpToMessage = onJumpToMessage,
            onMessageOptionsClick = onMessageOptionsClick,
            onUserClick = onUserClick,
            canPostScheduled = canPostScheduled,
            onPollOptionToggle = onPollOptionToggle,
            isRefreshing = isRefreshing,
            pullRefreshState = pullRefreshState
        )
    }
}
