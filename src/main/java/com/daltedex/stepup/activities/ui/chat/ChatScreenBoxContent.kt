package com.daltedex.stepup.activities.ui.chat

import android.graphics.Bitmap
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every value the chat screen needs so they can be handed on together. The fields are only
 * forwarded here and never read or changed.
 */
private class ChatScreenBoxContent(
    private val chatScreenState: ChatScreenState,
    private val isChatEnabled: Boolean,
    private val messages: List<Message>,
    private val keyboardController: SoftwareKeyboardController?,
    private val listState: LazyListState,
    private val onMessageClick: (Message) -> Unit,
    private val onMessageLongClick: (Message) -> Unit,
    private val onReplyClick: (Message) -> Unit,
    private val onReactionClick: (Message) -> Unit,
    private val inputState: ChatInputState,
    private val blockedProfileState: BlockedProfileUiState?,
    private val draftText: String,
    private val onInputChanged: (String) -> Unit,
    private val onSendClick: () -> Unit,
    private val onAttachClick: () -> Unit,
    private val onCameraClick: () -> Unit,
    private val onGalleryClick: () -> Unit,
    private val onStickerSelected: (StickerOption) -> Unit,
    private val onGifClick: () -> Unit,
    private val onGifSelected: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onProfileClick: (message: Message) -> Unit,
    private val onUnblockClick: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val isUploading: Boolean,
    private val attachmentBitmap: Bitmap?,
    private val isRecording: Boolean,
    private val attachmentBytes: ByteArray?,
    private val selectedKlipy: KlipySelection?,
    private val isKeyboardVisible: Boolean,
    private val isScrolling: Boolean,
    private val scrollFraction: Double,
    private val onEmojiSelected: (String) -> Unit,
    private val onTyping: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val isPanelOpenState: MutableState<Boolean>,
    private val isMenuOpenState: MutableState<Boolean>,
    private val isEmojiOpenState: MutableState<Boolean>,
    private val isGifOpenState: MutableState<Boolean>,
    private val isStickerOpenState: MutableState<Boolean>,
    private val onPickerChanged: (FocusRequester) -> Unit,
    private val conversationTitle: String,
    private val onLinkClick: (String) -> Unit,
    private val onCopyClick: (Message) -> Unit,
    private val onDeleteClick: (Message) -> Unit,
    private val onContentLoaded: () -> Unit
) {
    // Declared on BoxScope, so it can only be invoked from within a Box's content.
    @Composable
    operator fun BoxScope.invoke() {
        // Fills the whole Box, giving the inner layout the full area to constrain against.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Arguments are positional, so their order must match ChatScreenConstraintLayout's
            // parameters exactly. Several neighbours share a type, such as the four (Message) ->
            // Unit click handlers and the five MutableState<Boolean> flags. Swapping two of them
            // still compiles but wires up the wrong action. The MutableState objects are passed as
            // they are, so any write through them changes the caller's state.
            ChatScreenConstraintLayout(
                chatScreenState,
                isChatEnabled,
                messages,
                keyboardController,
                listState,
                onMessageClick,
                onMessageLongClick,
                onReplyClick,
                onReactionClick,
                inputState,
                blockedProfileState,
                draftText,
                onInputChanged,
                onSendClick,
                onAttachClick,
                onCameraClick,
                onGalleryClick,
                onStickerSelected,
                onGifClick,
                onGifSelected,
                coroutineScope,
                onProfileClick,
                onUnblockClick,
                onLoadMore,
                isUploading,
                attachmentBitmap,
                isRecording,
                attachmentBytes,
                selectedKlipy,
                isKeyboardVisible,
                isScrolling,
                scrollFraction,
                onEmojiSelected,
                onTyping,
                onDismiss,
                isPanelOpenState,
                isMenuOpenState,
                isEmojiOpenState,
                isGifOpenState,
                isStickerOpenState,
                onPickerChanged,
                conversationTitle,
                onLinkClick,
                onCopyClick,
                onDeleteClick,
                onContentLoaded
            )
        }
    }
}
