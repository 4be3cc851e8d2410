package com.daltedex.stepup.activities.chat.group

import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.chat.ChatAlerts
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentUiState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

import kotlinx.coroutines.CoroutineScope

import unnamed.ActivityCallbacks0
import unnamed.ActivityCallbacks1
import unnamed.ActivityCallbacks2
import unnamed.ContextCallbacks1

/**
 * Navigation destination body for the group chat screen, written directly against the Composer.
 * Remembered values are stored by position, so the order of every rememberedValue call below must
 * stay fixed; moving or conditionally skipping one shifts the slots of all that follow.
 */
class GroupChatScreenContent2(
    val activity: GroupChatActivity,
    val context: Context,
    val activityUiState: MutableState<GroupChatActivityUIState>,
    val inputState: State<GroupChatInputState>,
    val attachmentState: State<ChatAttachmentUiState>,
    val isInputEnabled: State<Boolean>,
    val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Remembered values come back as Any? and are cast to their function or state types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The list starts at index 0. The same state object goes to the commands effect and to
        // GroupChatsCompose, so scroll commands move the list the user sees.
        val lazyListState = rememberLazyListState(0, composer, 3)
        val activity = this.activity
        val commands = activity.viewModel.commands
        // The highlighted message id survives recomposition and starts as null, meaning nothing is
        // highlighted.
        var highlightedState = composer.rememberedValue()
        // Composer.Empty marks a slot that has never been written, which is different from a
        // remembered null.
        val empty = Composer.Empty
        if (highlightedState == empty) {
            highlightedState = mutableStateOf<String?>(null)
            composer.updateRememberedValue(highlightedState)
        }
        val highlightedMessageId = highlightedState as MutableState<String?>
        // The effect block is rebuilt when the commands instance or the list state changes, so it
        // never holds an old list state.
        val commandsEffectInvalid = composer.changedInstance(commands) or composer.changed(lazyListState)
        var commandsEffect = composer.rememberedValue()
        if (commandsEffectInvalid || commandsEffect == empty) {
            commandsEffect = ChatCommandsEffect(commands, lazyListState, highlightedMessageId, null)
            composer.updateRememberedValue(commandsEffect)
        }
        // LaunchedEffect restarts only when its keys change. A rebuilt block with the same
        // commands object does not restart the running coroutine.
        LaunchedEffect(composer, commands, commandsEffect as suspend CoroutineScope.() -> Unit)

        // Full-size box layout node hosting the chat screen and its overlays
        val fillModifier = Modifier.fillMaxSize()
        // Children are stacked from the top-left with propagateMinConstraints off. Children
        // emitted later draw above earlier ones, so the dialog and edit overlay cover the chat.
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(fillModifier)
        val constructor = ComposeUiNode.Constructor
        // A node can only be emitted through a UI applier; any other applier fails here.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // This node is created on first composition and reused afterwards. It must be closed by
        // the endNode call at the end of invoke.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed to the node only on insert or when it differs from the remembered
        // one, which avoids a node update on every recomposition.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

        // Reading .value subscribes this scope, so any change to the screen or input state
        // recomposes it.
        val uiState: State<GroupChatActivityUIState> = activityUiState
        val currentUserId = uiState.value.currentUserId
        val isLoading = uiState.value.isLoading
        val messageState = uiState.value.messageState
        val input = this.inputState
        val message = input.value.message
        val items = uiState.value.items
        val friendInteraction = input.value.friendInteraction
        val isRefreshing = uiState.value.isRefreshing
        val isLoadingOlderMessage = uiState.value.isLoadingOlderMessage
        val isTauntEnabled = input.value.isTauntEnabled
        val isChatEnabled = input.value.isChatEnabled
        val isUserAdmin = uiState.value.isUserAdmin
        val shouldScrollToBottom = uiState.value.shouldScrollToBottom
        val chatBoxReplyPreviewInfo = input.value.chatBoxReplyPreviewInfo
        val highlightedId = highlightedMessageId.value
        val isFetchingReplyMessage = uiState.value.isFetchingReplyMessage
        val reactionDetailVo = uiState.value.reactionDetailVo
        val viewModel = activity.viewModel
        // Attaching is off when chat images are unavailable, when the group id is empty or
        // whitespace, or while a message is being edited.
        val canAttachImages = !viewModel.attachmentState.value.chatImagesUnavailable &&
            !viewModel.inputState.value.groupId.isBlank() &&
            uiState.value.editingMessage == null
        val attachment = this.attachmentState
        val pendingAttachmentBitmap = attachment.value.previewBitmap
        val pendingAttachmentIsGif = attachment.value.pickedImageIsGif
        val pendingAttachmentGifByteArray = attachment.value.pickedImageBytes
        val pendingKlipyGif = attachment.value.klipySelection
        val isUploadingAttachment = attachment.value.isUploading
        val inputEnabledState = isInputEnabled
        val inputEnabled = inputEnabledState.value
        val uploadProgress: Double = attachment.value.uploadProgress

        // Each handler is remembered and rebuilt only when the activity instance changes.
        // GroupChatsCompose then receives the same lambda instances across recompositions.
        val messageChangedInvalid = composer.changedInstance(activity)
        var onMessageChanged = composer.rememberedValue()
        if (messageChangedInvalid || onMessageChanged == empty) {
            onMessageChanged = GroupChatCallbacks1(activity, 5)
            composer.updateRememberedValue(onMessageChanged)
        }
        val sendMessageInvalid = composer.changedInstance(activity)
        var onSendMessage = composer.rememberedValue()
        if (sendMessageInvalid || onSendMessage == empty) {
            onSendMessage = ActivityCallbacks1(activity, 7)
            composer.updateRememberedValue(onSendMessage)
        }
        val tauntSelectedInvalid = composer.changedInstance(activity)
        var onTauntSelected = composer.rememberedValue()
        if (tauntSelectedInvalid || onTauntSelected == empty) {
            onTauntSelected = ActivityCallbacks1(activity, 9)
            composer.updateRememberedValue(onTauntSelected)
        }
        val loadOlderInvalid = composer.changedInstance(activity)
        var onLoadOlderMessages = composer.rememberedValue()
        if (loadOlderInvalid || onLoadOlderMessages == empty) {
            onLoadOlderMessages = ActivityCallbacks0(activity, 12)
            composer.updateRememberedValue(onLoadOlderMessages)
        }
        val reactionSelectedInvalid = composer.changedInstance(activity)
        var onReactionSelected = composer.rememberedValue()
        if (reactionSelectedInvalid || onReactionSelected == empty) {
            onReactionSelected = ActivityCallbacks2(activity, 8)
            composer.updateRememberedValue(onReactionSelected)
        }
        val refreshInvalid = composer.changedInstance(activity)
        var onRefresh = composer.rememberedValue()
        if (refreshInvalid || onRefresh == empty) {
            onRefresh = ActivityCallbacks0(activity, 13)
            composer.updateRememberedValue(onRefresh)
        }
        // The link handler depends on the context, not the activity, so it is keyed on the
        // context.
        val context = this.context
        val linkClickedInvalid = composer.changedInstance(context)
        var onLinkClicked = composer.rememberedValue()
        if (linkClickedInvalid || onLinkClicked == empty) {
            onLinkClicked = ContextCallbacks1(context, 1)
            composer.updateRememberedValue(onLinkClicked)
        }
        val longPressInvalid = composer.changedInstance(activity)
        var onMessageLongPressed = composer.rememberedValue()
        if (longPressInvalid || onMessageLongPressed == empty) {
            onMessageLongPressed = ActivityCallbacks1(activity, 10)
            composer.updateRememberedValue(onMessageLongPressed)
        }
        val replyClickedInvalid = composer.changedInstance(activity)
        var onReplyClicked = composer.rememberedValue()
        if (replyClickedInvalid || onReplyClicked == empty) {
            onReplyClicked = ActivityCallbacks1(activity, 11)
            composer.updateRememberedValue(onReplyClicked)
        }
        val userClickedInvalid = composer.changedInstance(activity)
        var onUserClicked = composer.rememberedValue()
        if (userClickedInvalid || onUserClicked == empty) {
            onUserClicked = ActivityCallbacks1(activity, 12)
            composer.updateRememberedValue(onUserClicked)
        }
        val imageClickedInvalid = composer.changedInstance(activity)
        var onImageClicked = composer.rememberedValue()
        if (imageClickedInvalid || onImageClicked == empty) {
            onImageClicked = ActivityCallbacks1(activity, 1)
            composer.updateRememberedValue(onImageClicked)
        }
        val cancelReplyInvalid = composer.changedInstance(activity)
        var onCancelReply = composer.rememberedValue()
        if (cancelReplyInvalid || onCancelReply == empty) {
            onCancelReply = ActivityCallbacks0(activity, 5)
            composer.updateRememberedValue(onCancelReply)
        }
        val replyPreviewInvalid = composer.changedInstance(activity)
        var onReplyPreviewClicked = composer.rememberedValue()
        if (replyPreviewInvalid || onReplyPreviewClicked == empty) {
            onReplyPreviewClicked = ActivityCallbacks1(activity, 2)
            composer.updateRememberedValue(onReplyPreviewClicked)
        }
        val scrollToReplyInvalid = composer.changedInstance(activity)
        var onScrollToReply = composer.rememberedValue()
        if (scrollToReplyInvalid || onScrollToReply == empty) {
            onScrollToReply = ActivityCallbacks1(activity, 3)
            composer.updateRememberedValue(onScrollToReply)
        }
        val reactionDetailInvalid = composer.changedInstance(activity)
        var onReactionDetailRequested = composer.rememberedValue()
        if (reactionDetailInvalid || onReactionDetailRequested == empty) {
            onReactionDetailRequested = ActivityCallbacks1(activity, 4)
            composer.updateRememberedValue(onReactionDetailRequested)
        }
        val reactionToggledInvalid = composer.changedInstance(activity)
        var onReactionToggled = composer.rememberedValue()
        if (reactionToggledInvalid || onReactionToggled == empty) {
            onReactionToggled = GroupChatCallbacks2(activity, 1)
            composer.updateRememberedValue(onReactionToggled)
        }
        val reactionDismissInvalid = composer.changedInstance(activity)
        var onReactionDetailDismissed = composer.rememberedValue()
        if (reactionDismissInvalid || onReactionDetailDismissed == empty) {
            onReactionDetailDismissed = ActivityCallbacks0(activity, 6)
            composer.updateRememberedValue(onReactionDetailDismissed)
        }
        val attachClickedInvalid = composer.changedInstance(activity)
        var onAttachClicked = composer.rememberedValue()
        if (attachClickedInvalid || onAttachClicked == empty) {
            onAttachClicked = GroupChatCallbacks0(activity, 0)
            composer.updateRememberedValue(onAttachClicked)
        }
        val klipySelectedInvalid = composer.changedInstance(activity)
        var onKlipySelected = composer.rememberedValue()
        if (klipySelectedInvalid || onKlipySelected == empty) {
            onKlipySelected = ActivityCallbacks1(activity, 5)
            composer.updateRememberedValue(onKlipySelected)
        }
        val attachmentPickedInvalid = composer.changedInstance(activity)
        var onAttachmentPicked = composer.rememberedValue()
        if (attachmentPickedInvalid || onAttachmentPicked == empty) {
            onAttachmentPicked = ActivityCallbacks1(activity, 6)
            composer.updateRememberedValue(onAttachmentPicked)
        }
        val removeAttachmentInvalid = composer.changedInstance(activity)
        var onRemoveAttachment = composer.rememberedValue()
        if (removeAttachmentInvalid || onRemoveAttachment == empty) {
            onRemoveAttachment = ActivityCallbacks0(activity, 7)
            composer.updateRememberedValue(onRemoveAttachment)
        }
        GroupChatsCompose(
            isLoading, messageState, message, items, friendInteraction, isRefreshing, isLoadingOlderMessage,
            isTauntEnabled, isChatEnabled, isUserAdmin, shouldScrollToBottom,
            onMessageChanged as (Any?) -> Unit,
            onSendMessage as (Any?) -> Unit,
            onTauntSelected as (Any?) -> Unit,
            onLoadOlderMessages as () -> Unit,
            onReactionSelected as (Any?, Any?) -> Unit,
            onRefresh as () -> Unit,
            onLinkClicked as (Any?) -> Unit,
            onMessageLongPressed as (Any?) -> Unit,
            onReplyClicked as (Any?) -> Unit,
            onUserClicked as (Any?) -> Unit,
            onImageClicked as (Any?) -> Unit,
            chatBoxReplyPreviewInfo,
            onCancelReply as () -> Unit,
            onReplyPreviewClicked as (Any?) -> Unit,
            onScrollToReply as (Any?) -> Unit,
            highlightedId, isFetchingReplyMessage, lazyListState, currentUserId, reactionDetailVo,
            onReactionDetailRequested as (Any?) -> Unit,
            onReactionToggled as (Any?, Any?) -> Unit,
            onReactionDetailDismissed as () -> Unit,
            onAttachClicked as () -> Unit,
            canAttachImages, pendingAttachmentBitmap, pendingAttachmentIsGif, pendingAttachmentGifByteArray,
            pendingKlipyGif, isUploadingAttachment, inputEnabled, uploadProgress,
            onKlipySelected as (Any?) -> Unit,
            onAttachmentPicked as (Any?) -> Unit,
            onRemoveAttachment as () -> Unit,
            composer, 0,
        )

        // Each branch uses its own replace-group key. Closing the dialog therefore discards its
        // remembered callbacks instead of letting the edit branch reuse those slots. The empty
        // group keeps the slot layout the same in both cases.
        val dialogMessageId = uiState.value.deleteDialogMessageId
        if (dialogMessageId == null) {
            composer.startReplaceGroup(-2115772963)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-2115772962)
            val localContext = composer.consume(LocalContext)
            // The confirm handler captures the message id, so it is rebuilt when the id changes.
            // Without this, confirming would act on the previously shown message.
            val confirmAlertInvalid = composer.changedInstance(activity) or composer.changed(dialogMessageId)
            var onConfirmAlert = composer.rememberedValue()
            if (confirmAlertInvalid || onConfirmAlert == empty) {
                onConfirmAlert = AlertConfirmCallback(activity, dialogMessageId)
                composer.updateRememberedValue(onConfirmAlert)
            }
            val dismissAlertInvalid = composer.changedInstance(activity)
            var onDismissAlert = composer.rememberedValue()
            if (dismissAlertInvalid || onDismissAlert == empty) {
                onDismissAlert = ActivityCallbacks0(activity, 8)
                composer.updateRememberedValue(onDismissAlert)
            }
            // The dialog model is rebuilt on every recomposition while a dialog message id is set.
            val alertDialogVo = ChatAlerts.messageAlertDialog(
                localContext,
                onConfirmAlert as () -> Unit,
                onDismissAlert as () -> Unit,
            )
            val dismissRequestInvalid = composer.changedInstance(activity)
            var onAlertDismissRequest = composer.rememberedValue()
            if (dismissRequestInvalid || onAlertDismissRequest == empty) {
                onAlertDismissRequest = ActivityCallbacks0(activity, 9)
                composer.updateRememberedValue(onAlertDismissRequest)
            }
            ComposeAlertDialog(alertDialogVo, navController, activity, onAlertDismissRequest as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        }

        // The overlay is emitted last inside the box, so it draws above both the chat and the
        // dialog.
        val editingMessage = uiState.value.editingMessage
        if (editingMessage == null) {
            composer.startReplaceGroup(-2114805608)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-2114805607)
            val editMessageText = uiState.value.editMessageTypingText
            val editTextInvalid = composer.changedInstance(activity)
            var onEditTextChange = composer.rememberedValue()
            if (editTextInvalid || onEditTextChange == empty) {
                onEditTextChange = ActivityCallbacks1(activity, 8)
                composer.updateRememberedValue(onEditTextChange)
            }
            // Save captures the message being edited, so it is rebuilt when a different message
            // enters edit mode.
            val saveEditInvalid = composer.changedInstance(activity) or composer.changedInstance(editingMessage)
            var onSaveEdit = composer.rememberedValue()
            if (saveEditInvalid || onSaveEdit == empty) {
                onSaveEdit = EditMessageCallback(activity, editingMessage)
                composer.updateRememberedValue(onSaveEdit)
            }
            val cancelEditInvalid = composer.changedInstance(activity)
            var onCancelEdit = composer.rememberedValue()
            if (cancelEditInvalid || onCancelEdit == empty) {
                onCancelEdit = ActivityCallbacks0(activity, 10)
                composer.updateRememberedValue(onCancelEdit)
            }
            val isSubmittingEdit = uiState.value.isSubmittingEdit
            val editDismissInvalid = composer.changedInstance(activity)
            var onEditDismiss = composer.rememberedValue()
            if (editDismissInvalid || onEditDismiss == empty) {
                onEditDismiss = ActivityCallbacks0(activity, 11)
                composer.updateRememberedValue(onEditDismiss)
            }
            // The overlay reuses the full-size modifier so that it covers the whole box. The
            // input-enabled value is read again here, inside this group.
            EditMessageOverlay(
                editMessageText,
                onEditTextChange as (Any?) -> Unit,
                onSaveEdit as (Any?) -> Unit,
                onCancelEdit as () -> Unit,
                fillModifier,
                editingMessage,
                isSubmittingEdit,
                onEditDismiss as () -> Unit,
                inputEnabledState.value,
                composer,
                ChatMessageVo.stability shl 15 or 0x6000,
                0,
            )
            composer.endReplaceGroup()
        }
        // Closes the node opened by startReusableNode. All content emitted above becomes a child
        // of this box.
        composer.endNode()
    }
}
