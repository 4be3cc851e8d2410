/*
 * Builds the chat screen inside a constraint layout. It turns the day-grouped messages of
 * ChatScreenState into one flat item list and passes it to ChatScreenBoxContent inside a
 * pull-to-refresh box. Above that it stacks the reply-loading veil, the edit overlay and the
 * reaction sheet. A pull sets isRefreshing and loadingOlderMessages; toggleEffect then calls
 * onLoadOlder once and clears isRefreshing, while loadingOlderMessages stays set until a new
 * messages value reaches scrollEffect. scrollEffect also carries out a scroll requested through
 * scrollRequested, which is shared with ChatScreenBoxContent. Every flag lives in remembered
 * state, so it survives recomposition but not leaving the composition.
 */
package com.daltedex.stepup.activities.ui.chat

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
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
import com.daltedex.stepup.activities.chat.group.EditMessageOverlay
import com.daltedex.stepup.base.adapters.ui.insetsPadding
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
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
 * The content of the chat screen's constraint layout: the message list under pull to refresh, the
 * loading overlay, the edit overlay and the reaction details sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ChatScreenConstraintLayoutLambda(
    private val constraintScope: ConstraintLayoutScope,
    private val inputs: ChatScreenInputs,
    private val keyboardController: SoftwareKeyboardController?,
    private val listState: LazyListState,
    private val replyIdToScrollTo: MutableState<String?>,
) {
    /**
     * Read through inputs on every access, so each recomposition sees the current chat state
     * rather than a value captured at construction.
     */
    private val screenState: ChatScreenState get() = inputs.chatState
    private val reactionDetails: ReactionDetailVo? get() = inputs.reactionDetail

    @Composable
    fun ConstraintLayoutScope.Content() {
        val (listRef, loadingRef) = createRefs()

        val initialScrollDone = remember { mutableStateOf(false) }
        val isRefreshing = remember { mutableStateOf(false) }
        val loadingOlderMessages = remember { mutableStateOf(false) }
        val highlightedMessage = remember { mutableStateOf<ChatMessageVo?>(null) }
        val scrollRequested = remember { mutableStateOf(false) }
        val scrollRestored = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        val pullToRefreshState = rememberPullToRefreshState()

        val chatScreenState = screenState
        val gate = chatScreenState.dmChatGate
        val messages = chatScreenState.messageOnDateList
        // as? yields null for any gate other than Disabled, so only a Disabled gate whose reason
        // is BLOCKED marks the chat as blocked.
        val disabled = gate as? DmChatGate.Disabled
        val isChatBlocked = disabled?.reason == DmChatReason.BLOCKED

        // Flattened, newest-first list of messages, date headers and "more messages" rows.
        val chatItems = remember(messages, isChatBlocked) {
            // A blocked chat drops days without messages and clears their load-more marker.
            // Example: days D1 [a, b] and D2 [c] give c, header D2, b, a, header D1. A
            // MoreMessagesVo follows a header only when that day's more value is non-empty.
            // Because the list is keyed on messages and isChatBlocked, it is rebuilt only when one
            // of them changes.
            val source = if (isChatBlocked) {
                messages
                    .filter { it.chatMessageVos.isNotEmpty() }
                    .map { it.copy(more = null) }
            } else {
                messages
            }
            buildList<ChatItemContract> {
                for (day in source.reversed()) {
                    addAll(day.chatMessageVos.reversed())
                    add(DateHeaderVo(day.dateText, day.date, day.text))
                    val more = day.more
                    if (!more.isNullOrEmpty()) {
                        add(MoreMessagesVo(more, day.date))
                    }
                }
            }
        }

        // Restarts whenever the messages value changes; chatItems has already been rebuilt from
        // the same messages earlier in this composition.
        LaunchedEffect(messages) {
            scrollEffect(chatItems, listState, loadingOlderMessages, initialScrollDone, scrollRequested)
        }
        // Keyed on the flag itself. A pull sets it true, the effect runs onLoadOlder and sets it
        // false, and that restarts the effect once more as a no-op. The indicator therefore stops
        // as soon as onLoadOlder returns, not when the older messages arrive.
        LaunchedEffect(isRefreshing.value) {
            toggleEffect(inputs.onLoadOlder, isRefreshing)
        }

        val refreshing: Boolean = isRefreshing.value
        val fillMaxSize = Modifier.fillMaxSize()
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
            val boxContent = ChatScreenBoxContent(
                inputs,
                isChatBlocked,
                chatItems,
                keyboardController,
                listState,
                coroutineScope,
                highlightedMessage,
                replyIdToScrollTo,
                loadingOlderMessages,
                scrollRequested
            )
            with(boxContent) { invoke() }
        }

        // Composed after the list, so the half-transparent veil is drawn over it while
        // isFetchingReplyMessage is set.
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

        val editingMessage = screenState.editingMessage
        // The overlay is composed only while a message is being edited, and it is removed as soon
        // as editing ends.
        if (editingMessage != null) {
            EditMessageOverlay(
                screenState.editMessageTypingText,
                inputs.onEditTextChange,
                inputs.onSendMessage,
                inputs.onCancelEdit,
                fillMaxSize,
                editingMessage,
                screenState.editRemovesAttachment,
                inputs.onEditRemoveAttachment
            )
        }

        // Copied to a local so the null check, the emptiness check and the remove callback all use
        // one value; the sheet is skipped when there are no sections.
        val details = reactionDetails
        if (details != null && details.sections.isNotEmpty()) {
            ReactionDetailsBottomSheet(details, inputs.youLabel, inputs.onDismissReactionDetails) {
                inputs.onRemoveReaction(details)
            }
        }
    }
}

/** A new page of messages ends a load of older ones; a requested scroll goes to the bottom. */
internal suspend fun scrollEffect(
    chatItems: List<ChatItemContract>,
    listState: LazyListState,
    loadingOlderMessages: MutableState<Boolean>,
    initialScrollDone: MutableState<Boolean>,
    scrollRequested: MutableState<Boolean>,
) {
    // Cleared first and unconditionally, so a new message list ends the older-message load whether
    // or not a scroll is pending.
    loadingOlderMessages.value = false
    // Flips to true on the first non-empty list and is never reset here; an empty list leaves it
    // false.
    if (!initialScrollDone.value && chatItems.isNotEmpty()) {
        initialScrollDone.value = true
    }
    if (scrollRequested.value) {
        scrollToBottom(listState, animate = false)
        // Cleared only after the scroll. If a newer messages value cancels the effect mid-scroll,
        // the flag stays set and the next run scrolls again.
        scrollRequested.value = false
    }
}

/** Runs the refresh once per pull and ends the refreshing state. */
internal fun toggleEffect(onRefresh: () -> Unit, isRefreshing: MutableState<Boolean>) {
    if (isRefreshing.value) {
        onRefresh()
        isRefreshing.value = false
    }
}
