package com.daltedex.stepup.activities.ui.chat

import android.graphics.Bitmap
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatInputState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import com.daltedex.stepup.stepmodel.FriendInteraction

/** The values and callbacks of [ChatScreen], handed down to the parts of the screen together. */
internal class ChatScreenInputs(
    val chatState: ChatScreenState,
    val inputState: ChatInputState,
    val onSendMessage: (String) -> Unit,
    val onFriendInteraction: (FriendInteraction) -> Unit,
    val onJumpToMessage: (String) -> Unit,
    val onCancelReply: () -> Unit,
    val onOpenGroup: (String) -> Unit,
    val onReplyMessage: (ChatMessageVo) -> Unit,
    val onClickAttach: () -> Unit,
    val onDeleteRequest: (String) -> Unit,
    val onCopyText: (String) -> Unit,
    val onStartEdit: (ChatMessageVo) -> Unit,
    val onEditTextChange: (String) -> Unit,
    val onLoadOlder: () -> Unit,
    val onCancelEdit: () -> Unit,
    val canEditMessage: (ChatMessageVo) -> Boolean,
    val onLoadMoreUrl: (String) -> Unit,
    val reactionDetail: ReactionDetailVo?,
    val youLabel: String,
    val onRemoveReaction: (ReactionDetailVo) -> Unit,
    val onReactionPicked: (ChatMessageVo, String) -> Unit,
    val onDismissReactionDetails: () -> Unit,
    val onSendDmRequest: () -> Unit,
    val title: String,
    val onDmNoteChange: (String) -> Unit,
    val onBlockFromDmRequest: () -> Unit,
    val onAcceptDmRequest: () -> Unit,
    val onDeclineDmRequest: () -> Unit,
    val onEditRemoveAttachment: () -> Unit,
    val onShowReactionDetails: (ChatMessageVo) -> Unit,
    val canSend: Boolean,
    val imageBitmap: Bitmap?,
    val showPreview: Boolean,
    val imageBytes: ByteArray?,
    val gifSelection: KlipySelection?,
    val isProcessing: Boolean,
    val isChatMutuallyFriends: Boolean,
    val uploadProgress: Double,
    val onImagePicked: (PickedImage) -> Unit,
    val onKlipySelected: (KlipySelection) -> Unit,
    val onClearAttachment: () -> Unit,
    val blockedState: BlockedProfileUiState,
    val onUnblockClick: () -> Unit,
    val onDraftChange: (String) -> Unit,
)
