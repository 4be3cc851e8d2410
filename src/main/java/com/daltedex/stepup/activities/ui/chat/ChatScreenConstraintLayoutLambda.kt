package com.daltedex.stepup.activities.ui.chat

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.daltedex.stepup.activities.chat.group.editMessageOverlay
import com.daltedex.stepup.base.adapters.ui.insetsPadding
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.fragments.chatuimodel.DateHeaderVo
import com.daltedex.stepup.fragments.chatuimodel.MoreMessagesVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate
import com.daltedex.stepup.stepmodel.message.dm.DmChatReason
import kotlinx.coroutines.flow.SharedFlow

/**
 * Implements Function2<Composer, Int, Unit> so an instance can be passed wherever composable
 * content is expected. Every input is held as a field.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ChatScreenConstraintLayoutLambda(
    private val visibilityState: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val screenState: ChatScreenState,
    private val eventFlow: SharedFlow<ChatScreenEvent>,
    private val onRefresh: () -> Unit,
    private val reactionDetails: ReactionDetailVo?,
    private val keyboardController: SoftwareKeyboardController?,
    private val onSendMessage: (String) -> Unit,
    private val onReplyDismiss: (String) -> Unit,
    private val onMessageClick: (ChatMessageVo) -> Unit,
    private val onAttachClick: (ChatMessageVo) -> Unit,
    private val inputState: ChatInputState,
    private val blockedProfileState: BlockedProfileUiState,
    private val chatTitle: String,
    private val onReplyClick: (ChatMessageVo) -> Unit,
    private val onScrollToTop: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onEditClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onReactionClick: (String) -> Unit,
    private val onCopyClick: () -> Unit,
    private val onReactionSelect: (String) -> Unit,
    private val onMediaSelect: (KlipySelection) -> Unit,
    private val onGifSelect: (String) -> Unit,
    private val onLoadMore: () -> Unit,
    private val isBlocked: Boolean,
    private val attachedBitmap: Bitmap?,
    private val isUploading: Boolean,
    private val attachedImageBytes: ByteArray?,
    private val klipySelection: KlipySelection?,
    private val isEditing: Boolean,
    private val isReplying: Boolean,
    private val scrollFraction: Double,
    private val onTextChange: (String) -> Unit,
    private val onInputSubmit: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onUserClick: (String) -> Unit,
    private val currentUserName: String,
    private val onProfileClick: (String) -> Unit,
    private val onBlockClick: (String) -> Unit,
    private val onDateHeaderClick: (String) -> Unit,
    private val replyContent: @Composable () -> Unit,
    private val onOverlayDismiss: (String) -> Unit,
    private val onOverlayAction: () -> Unit,
    private val onOverlayConfirm: () -> Unit,
    private val reactionTitle: String,
    private val onReactionDismiss: () -> Unit,
    private val onReactionSheetDismiss: () -> Unit
) : Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = {
        // Touching the tracker makes the layout's measure policy re-read on every content pass.
        visibilityState.value = Unit
        val previousHelpersHashCode = constraintScope.helpersHashCode
        constraintScope.reset()
        with(constraintScope) { Content() }
        if (constraintScope.helpersHashCode != previousHelpersHashCode) {
            // SideEffect defers onLayoutChanged until this composition is applied, and it fires
            // only when the helpers differ from the last pass.
            SideEffect(onLayoutChanged)
        }
    }

    // A composable lambda runs as a (Composer, Int) function at runtime.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun ConstraintLayoutScope.Content() {
        // The list and the loading overlay each need a ref, and both are centered on the parent.
        val (listRef, loadingRef) = createRefs()

        val listState = rememberLazyListState()
        val initialScrollDone = remember { mutableStateOf(false) }
        val isRefreshing = remember { mutableStateOf(false) }
        val loadingOlderMessages = remember { mutableStateOf(false) }
        val replyIdToScrollTo = remember { mutableStateOf<String?>(null) }
        val highlightedMessage = remember { mutableStateOf<ChatMessageVo?>(null) }
        val scrollRequested = remember { mutableStateOf(false) }
        val scrollRestored = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        val pullToRefreshState = rememberPullToRefreshState()

        val chatScreenState = screenState
        val gate = chatScreenState.dmChatGate
        val messages = chatScreenState.messageOnDateList
        val disabled = gate as? DmChatGate.Disabled
        // Any gate other than Disabled yields a null reason, so the chat counts as not blocked.
        val isChatBlocked = disabled?.reason == DmChatReason.BLOCKED

        // Flattened, newest-first list of messages, date headers and "more messages" rows.
        val chatItems = remember(messages, isChatBlocked) {
            // For a blocked chat, days with no messages are dropped and `more` is cleared, so no
            // "more messages" rows appear.
            val source = if (isChatBlocked) {
                messages
                    .filter { it.chatMessageVos.isNotEmpty() }
                    .map { it.copy(more = null) }
            } else {
                messages
            }
            buildList<Any> {
                // Days and their messages are both reversed, and each day's header and "more" row
                // follow its messages. Days [D1(m1, m2, more), D2(m3)] give [m3, D2 header, m2,
                // m1, D1 header, D1 more].
                for (day in source.reversed()) {
                    addAll(day.chatMessageVos.reversed())
                    add(DateHeaderVo(day.dateText, day.date, day.text))
                    val more = day.more
                    // A null or empty `more` adds no row for that day.
                    if (!more.isNullOrEmpty()) {
                        add(MoreMessagesVo(more, day.date))
                    }
                }
            }
        }

        // Restarts only if a different flow instance is passed.
        LaunchedEffect(eventFlow) {
            flowEffect(eventFlow, listState, replyIdToScrollTo)
        }
        val density = LocalDensity.current
        // Relaunched, cancelling any run in progress, whenever the message list changes. It
        // receives the chatItems built in the same composition.
        LaunchedEffect(messages) {
            scrollEffect(
                chatScreenState,
                chatItems,
                density,
                listState,
                scrollRestored,
                loadingOlderMessages,
                initialScrollDone,
                scrollRequested
            )
        }
        // Keyed on the flag's value, so the effect runs again each time isRefreshing flips.
        LaunchedEffect(isRefreshing.value) {
            toggleEffect(onRefresh, isRefreshing)
        }

        val refreshing: Boolean = isRefreshing.value
        // The same full-size modifier is reused by the list, the loading overlay and the edit
        // overlay.
        val fillMaxSize = Modifier.fillMaxSize()
        // A pull sets both flags together, marking the refresh as a load of older messages before
        // the keyed effect reacts.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = {
                isRefreshing.value = true
                loadingOlderMessages.value = true
            },
            modifier = fillMaxSize.insetsPadding().constrainAs(listRef) { centerTo(parent) },
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing.value,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        ) {
            chatContent(
                chatScreenState,
                isChatBlocked,
                chatItems,
                keyboardController,
                listState,
                onSendMessage,
                onReplyDismiss,
                onMessageClick,
                onAttachClick,
                inputState,
                blockedProfileState,
                chatTitle,
                onReplyClick,
                onScrollToTop,
                onBackClick,
                onEditClick,
                onDeleteClick,
                onReactionClick,
                onCopyClick,
                onReactionSelect,
                coroutineScope,
                onMediaSelect,
                onGifSelect,
                onLoadMore,
                isBlocked,
                attachedBitmap,
                isUploading,
                attachedImageBytes,
                klipySelection,
                isEditing,
                isReplying,
                scrollFraction,
                onTextChange,
                onInputSubmit,
                onDismiss,
                highlightedMessage,
                replyIdToScrollTo,
                initialScrollDone,
                loadingOlderMessages,
                scrollRequested,
                onUserClick,
                currentUserName,
                onProfileClick,
                onBlockClick,
                onDateHeaderClick,
                replyContent
            )
        }

        // Placed after the list so that, when shown, it draws over it and dims it with 50% black.
        if (screenState.isFetchingReplyMessage) {
            Box(
                modifier = fillMaxSize
                    .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                    .constrainAs(loadingRef) { centerTo(parent) },
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = colorResource(id = 2131100758))
            }
        }

        val replyingTo = screenState.replyingTo
        // The overlay is composed only while replyingTo is set, and it is removed as soon as it
        // becomes null.
        if (replyingTo != null) {
            editMessageOverlay(
                screenState.editMessageTypingText,
                onOverlayDismiss,
                { text: String ->
                    submitEdit(
                        chatScreenState,
                        onReactionSelect,
                        coroutineScope,
                        loadingOlderMessages,
                        scrollRequested,
                        listState,
                        text
                    )
                },
                onOverlayAction,
                fillMaxSize,
                replyingTo,
                screenState.editRemovesAttachment,
                onOverlayConfirm
            )
        }

        val details = reactionDetails
        // A null detail object or one with no sections shows no sheet.
        if (details != null && details.sections.isNotEmpty()) {
            ChatRepliesSection(details, reactionTitle, onReactionDismiss, onReactionSheetDismiss)
        }
    }
}
