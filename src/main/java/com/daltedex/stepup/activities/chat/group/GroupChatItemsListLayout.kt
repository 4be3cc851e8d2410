package com.daltedex.stepup.activities.chat.group

import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RememberedCoroutineScope
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.daltedex.stepup.activities.ui.chat.ChatBox
import com.daltedex.stepup.activities.ui.chat.ChatGifPlaybackState
import com.daltedex.stepup.activities.ui.chat.MessageContextOverlay
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.stepmodel.FriendInteraction

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

import unnamed.ComposeOutlines

class GroupChatItemsListLayout(
    val resetSignal: MutableState<Unit>,
    val layoutScope: ConstraintLayoutScope,
    val restartBlock: () -> Unit,
    val listState: LazyListState,
    val onScrolled: (Int, Int) -> Unit,
    val autoScroll: Boolean,
    val items: List<ChatItemContract>,
    val onAutoScroll: () -> Unit,
    val showComposer: Boolean,
    val keyboardController: SoftwareKeyboardController?,
    val onItemSelect: (ChatItemContract?) -> Unit,
    val onMessageAction: (ChatMessageVo) -> Unit,
    val onItemLongPress: (ChatMessageVo) -> Unit,
    val selectedMessageId: MutableState<String?>,
    val onReply: ((ChatMessageVo) -> Unit)?,
    val currentUserId: String,
    val canInteractWithMessage: Boolean,
    val inputText: String,
    val sendFriend: FriendInteraction,
    val onSendMessage: (String) -> Unit,
    val onAttach: (Uri) -> Unit,
    val onGifSelected: (KlipySelection) -> Unit,
    val inputEnabled: Boolean,
    val activeReply: ChatReplyInfoVo?,
    val onClearReply: () -> Unit,
    val isUploadingAlbum: Boolean,
    val avatarBitmap: Bitmap?,
    val useDefaultAvatar: Boolean,
    val albumImageBytes: ByteArray?,
    val selectedGif: KlipySelection?,
    val klipyGifsEnabled: Boolean,
    val emojiPanelVisible: Boolean,
    val uiScale: Double,
    val onKlipySelection: (KlipySelection) -> Unit,
    val onEmojiPanelToggle: (Boolean) -> Unit,
    val onOpenEmoji: () -> Unit,
    val canDeleteMessage: ((ChatMessageVo) -> Boolean)?,
    val selectedText: String?,
    val onCopyMessage: ((ChatMessageVo) -> Unit)?,
    val onEditMessage: ((ChatMessageVo) -> Unit)?,
    val onDeleteMessage: ((ChatMessageVo) -> Unit)?,
    val canDeleteAnyMessage: Boolean,
    val onReactionAdd: (ChatMessageVo, String) -> Unit,
    val isRefreshing: Boolean,
    val pullRefreshState: PullRefreshState,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.i()) {
            composer.G()
        } else {
            // The reset signal is written on every pass that reaches this branch, not only when an
            // input changed.
            resetSignal.value = Unit
            val scope = layoutScope
            // The helpers hash is captured before any child is laid out so it can be compared
            // after the last one.
            val helpersHashCode = scope.b
            scope.h()
            composer.O(1003681300)
            // The references holder hands out new references from this same scope.
            scope.g()
            // Five references are taken in a fixed order: root, anchor, overlay anchor, floating
            // chatbox and refresh anchor. Each later use depends on that order, so new references
            // belong after these.
            val layoutRoot = scope.f()
            val anchorElement = scope.f()
            val overlayAnchor = scope.f()
            val floatingChatbox = scope.f()
            val refreshAnchor = scope.f()
            // Built only when nothing is stored yet and then reused. The auto-scroll effect
            // launches work in this scope, so it outlives a single pass.
            val coroutineScope = composer.z().let { anchor ->
                if (anchor === Composer.Companion.a) {
                    val coroutineContext: CoroutineContext = composer.o()
                    val remembered = RememberedCoroutineScope(coroutineContext)
                    composer.s(remembered)
                    remembered
                } else anchor
            } as CoroutineScope
            // Kept across passes with no inputs, so GIF playback state survives recomposition. The
            // same instance reaches every list row through the renderer.
            val playbackState = composer.z().let { anchor ->
                if (anchor === Composer.Companion.a) {
                    val state = ChatGifPlaybackState()
                    composer.s(state)
                    state
                } else anchor
            } as ChatGifPlaybackState
            // Both the list state and the callback feed the check, so a new onScrolled is captured
            // by a rebuilt effect instead of a stale one.
            val rangeEffectChanged = composer.N(listState) or composer.N(onScrolled)
            val rangeEffect = composer.z().let { anchor ->
                if (rangeEffectChanged || anchor === Composer.Companion.a) {
                    val effect = ListRangeEffect(listState, onScrolled)
                    composer.s(effect)
                    effect
                } else anchor
            } as suspend (CoroutineScope) -> Unit
            EffectsKt.e(
                composer,
                listState,
                rangeEffect,
            )
            // The items list is part of the check, so a new list yields an effect that sees it,
            // together with the current autoScroll flag and callback.
            val autoScrollChanged = composer.b(autoScroll) or composer.B(items) or
                composer.B(coroutineScope) or composer.N(listState) or composer.N(onAutoScroll)
            val autoScrollEffect = composer.z().let { anchor ->
                if (autoScrollChanged || anchor === Composer.Companion.a) {
                    val effect = AutoScrollEffect(
                        autoScroll,
                        items,
                        coroutineScope,
                        listState,
                        onAutoScroll,
                    )
                    composer.s(effect)
                    effect
                } else anchor
            } as suspend (CoroutineScope) -> Unit
            EffectsKt.e(
                composer,
                autoScroll,
                autoScrollEffect,
            )
            // The list constraints depend on showComposer, because the list is anchored
            // differently with the composer shown or hidden.
            val listAnchorChanged = composer.b(showComposer) or composer.N(anchorElement) or
                composer.N(overlayAnchor)
            val listConstraints = composer.z().let { anchor ->
                if (listAnchorChanged || anchor === Composer.Companion.a) {
                    val constraints = AnchorModifier(
                        anchorElement,
                        overlayAnchor,
                        showComposer,
                    )
                    composer.s(constraints)
                    constraints
                } else anchor
            } as ConstrainScope.() -> Unit
            val boxModifier = ConstraintLayoutScope.e(
                Modifier,
                layoutRoot,
                listConstraints,
            )
                .X0(SizeKt.c)
            val interactionSource = composer.z().let { anchor ->
                if (anchor === Composer.Companion.a) {
                    val source = InteractionSourceKt.a()
                    composer.s(source)
                    source
                } else anchor
            } as MutableInteractionSource
            // keyboardController may be null. The dismiss action receives it as is.
            val dismissChanged = composer.N(keyboardController)
            val dismissAction = composer.z().let { anchor ->
                if (dismissChanged || anchor === Composer.Companion.a) {
                    val action = DismissKeyboardOnClick(keyboardController)
                    composer.s(action)
                    action
                } else anchor
            } as () -> Unit
            // Taps on empty list space run the dismiss action. The interaction source is kept
            // across passes so the clickable keeps its state.
            val dismissModifier = ClickableKt.b(
                boxModifier,
                interactionSource,
                null,
                false,
                null,
                dismissAction,
                28,
            )
            val listModifier: PaddingValuesImpl = PaddingKt.b(0.0f, 20.0f, 0.0f, 0.0f, 13)
            // Every value the row renderer captures is listed here. Leaving one out would let rows
            // keep an old callback or an old selection.
            val rendererChanged = composer.B(items) or composer.N(keyboardController) or
                composer.N(onItemSelect) or composer.N(onMessageAction) or
                composer.N(onItemLongPress) or composer.N(selectedMessageId) or
                composer.N(onReply) or composer.b(showComposer) or
                composer.N(currentUserId) or composer.B(playbackState) or
                composer.b(canInteractWithMessage)
            val renderer = composer.z().let { anchor ->
                if (rendererChanged || anchor === Composer.Companion.a) {
                    val content = MessageListItemRenderer(
                        items,
                        keyboardController,
                        onItemSelect,
                        onMessageAction,
                        onItemLongPress,
                        selectedMessageId,
                        onReply,
                        currentUserId,
                        playbackState,
                        showComposer,
                        canInteractWithMessage,
                    )
                    composer.s(content)
                    content
                } else anchor
            } as LazyListScope.() -> Unit
            LazyDslKt.a(
                dismissModifier,
                listState,
                listModifier,
                true,
                Arrangement.d,
                null,
                null,
                false,
                null,
                renderer,
                composer,
                28032,
                480,
            )
            // Exactly one of the composer or the offline label is shown. The label goes on
            // overlayAnchor rather than the composer's anchorElement.
            if (showComposer) {
                composer.O(1008079331)
                val chatboxConstraints = composer.z().let { anchor ->
                    if (anchor === Composer.Companion.a) {
                        val mapper = ClearAnchor
                        composer.s(mapper)
                        mapper
                    } else anchor
                } as ConstrainScope.() -> Unit
                val chatboxModifier = ConstraintLayoutScope.e(
                    Modifier,
                    anchorElement,
                    chatboxConstraints,
                )
                // The send callback captures the keyboard controller and onMessageAction, so it is
                // rebuilt when either changes.
                val callbackChanged = composer.N(keyboardController) or composer.N(onMessageAction)
                val callback = composer.z().let { anchor ->
                    if (callbackChanged || anchor === Composer.Companion.a) {
                        val action = MessageSentHandler(
                            keyboardController,
                            onMessageAction,
                        )
                        composer.s(action)
                        action
                    } else anchor
                } as (String) -> Unit
                ChatBox(
                    inputText,
                    sendFriend,
                    onSendMessage,
                    onAttach,
                    onGifSelected,
                    chatboxModifier,
                    inputEnabled,
                    false,
                    null,
                    activeReply,
                    onClearReply,
                    callback,
                    isUploadingAlbum,
                    avatarBitmap,
                    useDefaultAvatar,
                    albumImageBytes,
                    selectedGif,
                    klipyGifsEnabled,
                    emojiPanelVisible,
                    uiScale,
                    onKlipySelection,
                    onEmojiPanelToggle,
                    onOpenEmoji,
                    null,
                    composer,
                    0,
                    8388992,
                )
                composer.I()
            } else {
                composer.O(1009728097)
                val offlineConstraints = composer.z().let { anchor ->
                    if (anchor === Composer.Companion.a) {
                        val mapper = EmptyAnchor
                        composer.s(mapper)
                        mapper
                    } else anchor
                } as ConstrainScope.() -> Unit
                // The background is applied before the padding, so the fill covers the padded area
                // of 30 by 16 around the text.
                val offlineLabelModifier = PaddingKt.g(
                    BackgroundKt.b(
                        ConstraintLayoutScope.e(
                            Modifier,
                            overlayAnchor,
                            offlineConstraints,
                        ),
                        ColorResources_androidKt.a(2131099677, composer),
                        RectangleShapeKt.a,
                    ),
                    30.0f,
                    16.0f,
                )
                // The label's Box is emitted by hand in this order: measure policy, composition
                // locals, composite key hash, then the modifier.
                val offlineContainerPolicy: MeasurePolicy = BoxKt.c(Alignment.Companion.a, false)
                val compositeKeyHash = composer.m().hashCode()
                val localMap: PersistentCompositionLocalMap = composer.p()
                val offlineLabelMaterializeModifier =
                    ComposedModifierKt.c(composer, offlineLabelModifier)
                val factory = ComposeUiNode.Companion.b
                if (composer.j() == null) ComposablesKt.b()
                composer.E()
                if (composer.f()) {
                    composer.F(factory)
                } else {
                    composer.q()
                }
                Updater.b(
                    composer,
                    offlineContainerPolicy,
                    ComposeUiNode.Companion.f,
                )
                Updater.b(
                    composer,
                    localMap,
                    ComposeUiNode.Companion.e,
                )
                val compositeKeyHashUpdate = ComposeUiNode.Companion.g
                if (composer.f() || composer.z() != compositeKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(
                        compositeKeyHash,
                        composer,
                        compositeKeyHash,
                        compositeKeyHashUpdate,
                    )
                }
                Updater.b(
                    composer,
                    offlineLabelMaterializeModifier,
                    ComposeUiNode.Companion.d,
                )
                val offlineText = StringResources_androidKt.a(2131887058, composer)
                val offlineFontSize = TextUnitKt.d(17)
                TextKt.b(
                    offlineText,
                    null,
                    ColorResources_androidKt.a(2131099682, composer),
                    null,
                    offlineFontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    24576,
                    0,
                    261098,
                )
                composer.t()
                composer.I()
            }
            // No selected id means no overlay. An id that matches no ChatMessageVo in items, such
            // as a message gone from the list, also shows nothing. With duplicate ids, the first
            // match wins.
            val dialogMessage = selectedMessageId.value?.let { messageId ->
                items.firstOrNull { item ->
                    item is ChatMessageVo && item.messageId == messageId
                } as? ChatMessageVo
            }
            if (dialogMessage != null) {
                val dialogMessageMarker = dialogMessage.isMine
                composer.O(1010757700)
                // A null canDeleteMessage counts as false. Through canEdit, that also turns off
                // editing.
                val canDeleteSelectedMessage = canDeleteMessage?.invoke(dialogMessage) ?: false
                val overlayAnchorChanged = composer.b(showComposer) or composer.N(anchorElement) or
                    composer.N(overlayAnchor)
                val overlayConstraints = composer.z().let { anchor ->
                    if (overlayAnchorChanged || anchor === Composer.Companion.a) {
                        val constraints = OverlayAnchorModifier(
                            anchorElement,
                            overlayAnchor,
                            showComposer,
                        )
                        composer.s(constraints)
                        constraints
                    } else anchor
                } as ConstrainScope.() -> Unit
                val overlayModifier = ConstraintLayoutScope.e(
                    Modifier,
                    floatingChatbox,
                    overlayConstraints,
                )
                val overlayText = selectedText
                // Only null counts as no selection, so an empty selectedText still sets
                // hasSelectedText.
                val hasSelectedText = overlayText != null
                val canCopy = onCopyMessage != null
                val canReply = onReply != null
                // Editing needs three things: a callback, a message of the current user, and
                // canDeleteMessage returning true. For example, an own message with
                // canDeleteMessage returning false cannot be edited.
                val canEdit = onEditMessage != null && dialogMessageMarker && canDeleteSelectedMessage
                // Deleting does not consult canDeleteMessage. An own message, or
                // canDeleteAnyMessage, is enough once onDeleteMessage is set.
                val canDelete = onDeleteMessage != null && (dialogMessageMarker || canDeleteAnyMessage)
                val dismissChangedForDialog = composer.N(selectedMessageId)
                val onDismiss = composer.z().let { anchor ->
                    if (dismissChangedForDialog || anchor === Composer.Companion.a) {
                        val dismiss = DialogDismiss(selectedMessageId)
                        composer.s(dismiss)
                        dismiss
                    } else anchor
                } as () -> Unit
                // Each overlay action captures dialogMessage and selectedMessageId, so it is
                // rebuilt when the selected message changes.
                val reactionChanged = composer.N(onReactionAdd) or composer.B(dialogMessage) or
                    composer.N(selectedMessageId)
                val onReaction = composer.z().let { anchor ->
                    if (reactionChanged || anchor === Composer.Companion.a) {
                        val react = SubmitMessage(
                            onReactionAdd,
                            dialogMessage,
                            selectedMessageId,
                        )
                        composer.s(react)
                        react
                    } else anchor
                } as (String) -> Unit
                val copyChanged = composer.N(onCopyMessage) or composer.B(dialogMessage) or
                    composer.N(selectedMessageId)
                val onCopy = composer.z().let { anchor ->
                    if (copyChanged || anchor === Composer.Companion.a) {
                        val copy = ClickMessage(
                            onCopyMessage,
                            dialogMessage,
                            selectedMessageId,
                        )
                        composer.s(copy)
                        copy
                    } else anchor
                } as () -> Unit
                val replyChanged = composer.N(onReply) or composer.B(dialogMessage) or
                    composer.N(selectedMessageId)
                val onReplyClick = composer.z().let { anchor ->
                    if (replyChanged || anchor === Composer.Companion.a) {
                        val reply = SelectMessage(
                            onReply,
                            dialogMessage,
                            selectedMessageId,
                        )
                        composer.s(reply)
                        reply
                    } else anchor
                } as () -> Unit
                val editChanged = composer.N(onEditMessage) or composer.B(dialogMessage) or
                    composer.N(selectedMessageId)
                val onEdit = composer.z().let { anchor ->
                    if (editChanged || anchor === Composer.Companion.a) {
                        // This wraps onEditMessage, and it is what the overlay's edit action
                        // calls.
                        val edit = DeleteMessage(
                            onEditMessage,
                            dialogMessage,
                            selectedMessageId,
                        )
                        composer.s(edit)
                        edit
                    } else anchor
                } as () -> Unit
                val unsendChanged = composer.N(onDeleteMessage) or composer.B(dialogMessage) or
                    composer.N(selectedMessageId)
                val onUnsend = composer.z().let { anchor ->
                    if (unsendChanged || anchor === Composer.Companion.a) {
                        // This wraps onDeleteMessage, and it is what the overlay's unsend action
                        // calls.
                        val delete = CopyMessage(
                            onDeleteMessage,
                            dialogMessage,
                            selectedMessageId,
                        )
                        composer.s(delete)
                        delete
                    } else anchor
                } as () -> Unit
                MessageContextOverlay(
                    dialogMessage,
                    overlayText,
                    hasSelectedText,
                    canCopy,
                    canReply,
                    canEdit,
                    canDelete,
                    onDismiss,
                    onReaction,
                    onMessageAction,
                    onCopy,
                    onReplyClick,
                    onEdit,
                    onUnsend,
                    overlayModifier,
                    composer,
                    ChatMessageVo.stable,
                )
                composer.I()
            } else {
                // The empty branch still makes the same paired calls with its own key, matching
                // the branch above.
                composer.O(1012773878)
                composer.I()
            }
            // The refresh indicator is emitted last, so it draws above the list, the composer and
            // the overlay.
            val refreshConstraints = composer.z().let { anchor ->
                if (anchor === Composer.Companion.a) {
                    val mapper = ClearPullAnchor
                    composer.s(mapper)
                    mapper
                } else anchor
            } as ConstrainScope.() -> Unit
            val refreshModifier = ConstraintLayoutScope.e(
                Modifier,
                refreshAnchor,
                refreshConstraints,
            )
            val refreshIndicatorColor = ColorResources_androidKt.a(
                2131099701,
                composer,
            )
            PullRefreshIndicatorKt.b(
                isRefreshing,
                pullRefreshState,
                refreshModifier,
                0L,
                refreshIndicatorColor,
                composer,
                64,
            )
            composer.I()
            // Runs the restart block when the layout's helpers changed during this pass.
            if (scope.b != helpersHashCode) {
                composer.u(restartBlock)
            }
        }
    }
}
