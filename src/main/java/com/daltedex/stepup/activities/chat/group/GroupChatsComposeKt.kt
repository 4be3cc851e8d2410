@file:JvmName("GroupChatsComposeKt")

package com.daltedex.stepup.activities.chat.group

import android.graphics.Bitmap
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import com.daltedex.stepup.activities.ui.chat.ReactionDetailsBottomSheet
import com.daltedex.stepup.base.compose.MessagingContainer
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.stepmodel.FriendInteraction
import unnamed.ComposeNodeOutlines
import unnamed.GroupChatsContentLambda

/**
 * Lays out the group chat screen from its arguments; which children appear depends on
 * messagingState, reactionDetail, isReady and isRecording.
 */
fun GroupChatsContent(
    isReady: Boolean,
    messagingState: MessagingState?,
    chatId: String?,
    messages: List<*>,
    interaction: FriendInteraction?,
    isOwn: Boolean,
    showAvatar: Boolean,
    showTimestamp: Boolean,
    showReactions: Boolean,
    isTyping: Boolean,
    showSender: Boolean,
    onMessageLongClick: Function1<*, *>,
    onBackClick: Function1<*, *>,
    onSend: Function1<*, *>,
    onLoadMore: Function0<*>,
    onReact: Function2<*, *, *>,
    onDelete: Function0<*>,
    onRemoveAttachment: Function1<*, *>?,
    onSendSticker: Function1<*, *>?,
    onEmojiPicked: Function1<*, *>?,
    onStickerClick: Function1<*, *>?,
    onMessageClick: Function1<*, *>?,
    replyInfo: ChatReplyInfoVo?,
    onReplyClick: Function0<*>?,
    onReactionSelected: Function1<*, *>?,
    onDismissReactions: Function1<*, *>?,
    typingText: String?,
    isRecording: Boolean,
    lazyListState: LazyListState?,
    editText: String?,
    reactionDetail: ReactionDetailVo?,
    onDismissReaction: Function1<*, *>?,
    onRemoveReaction: Function2<*, *, *>?,
    onRecordStart: Function0<*>?,
    onRecordStop: Function0<*>?,
    isPickerOpen: Boolean,
    previewBitmap: Bitmap?,
    isUploading: Boolean,
    imageBytes: ByteArray?,
    klipySelection: KlipySelection?,
    isPending: Boolean,
    isEditing: Boolean,
    progress: Double,
    onCancelRecording: Function1<*, *>?,
    onTextChange: Function1<*, *>?,
    onAttachmentRemoved: Function0<*>?,
    composer: Composer,
    changed: Int
) {
    val composerH: ComposerImpl = composer.h(-168057111)
    // Compose change flags: two bits per parameter, ten parameters per word
    val dirty = changed or (if (composerH.b(isReady)) 4 else 2) or (if (composerH.N(messagingState)) 32 else 16) or
        (if (composerH.N(chatId)) 256 else 128) or (if (composerH.N(messages)) 2048 else 1024) or
        (if (composerH.d(interaction?.ordinal ?: -1)) 16384 else 8192) or
        (if (composerH.b(isOwn)) 131072 else 65536) or
        (if (composerH.b(showAvatar)) 1048576 else 524288) or
        (if (composerH.b(showTimestamp)) 8388608 else 4194304) or
        (if (composerH.b(showReactions)) 67108864 else 33554432) or
        (if (composerH.b(isTyping)) 536870912 else 268435456)
    // Each argument owns a 3-bit slot, and the k-th argument of a word sets 2 shl 3k or 4 shl 3k.
    // Here showSender, the first, sets 2 or 4, and onEmojiPicked, the tenth, sets 268435456 or
    // 536870912. Bit 0 of these words stays clear.
    val dirty1 = (if (composerH.b(showSender)) 4 else 2) or (if (composerH.B(onMessageLongClick)) 32 else 16) or
        (if (composerH.B(onBackClick)) 256 else 128) or (if (composerH.B(onSend)) 2048 else 1024) or
        (if (composerH.B(onLoadMore)) 16384 else 8192) or (if (composerH.B(onReact)) 131072 else 65536) or
        (if (composerH.B(onDelete)) 1048576 else 524288) or (if (composerH.B(onRemoveAttachment)) 8388608 else 4194304) or
        (if (composerH.B(onSendSticker)) 67108864 else 33554432) or
        (if (composerH.B(onEmojiPicked)) 536870912 else 268435456)
    val dirty2 = (if (composerH.B(onStickerClick)) 4 else 2) or (if (composerH.B(onMessageClick)) 32 else 16) or
        (if (composerH.N(replyInfo)) 256 else 128) or (if (composerH.B(onReplyClick)) 2048 else 1024) or
        (if (composerH.B(onReactionSelected)) 16384 else 8192) or
        (if (composerH.B(onDismissReactions)) 131072 else 65536) or
        (if (composerH.N(typingText)) 1048576 else 524288) or (if (composerH.b(isRecording)) 8388608 else 4194304) or
        (if (composerH.N(lazyListState)) 67108864 else 33554432) or
        (if (composerH.N(editText)) 536870912 else 268435456)
    // dirty3 always carries 8, the top bit of reactionDetail's slot; the masks in the test below
    // leave that bit out.
    val dirty3 = 8 or (if (composerH.B(reactionDetail)) 4 else 2) or (if (composerH.B(onDismissReaction)) 32 else 16) or
        (if (composerH.B(onRemoveReaction)) 256 else 128) or (if (composerH.B(onRecordStart)) 2048 else 1024) or
        (if (composerH.B(onRecordStop)) 16384 else 8192) or (if (composerH.b(isPickerOpen)) 131072 else 65536) or
        (if (composerH.B(previewBitmap)) 1048576 else 524288) or (if (composerH.b(isUploading)) 8388608 else 4194304) or
        (if (composerH.B(imageBytes)) 67108864 else 33554432) or
        (if (!composerH.N(klipySelection)) 268435456 else 536870912)
    // Only six arguments remain, so dirty4 ends at bit 18 and is tested with a shorter mask.
    val dirty4 = (if (composerH.b(isPending)) 4 else 2) or (if (composerH.b(isEditing)) 32 else 16) or
        (if (composerH.Q(progress)) 256 else 128) or (if (!composerH.B(onCancelRecording)) 1024 else 2048) or
        (if (composerH.B(onTextChange)) 16384 else 8192) or (if (composerH.B(onAttachmentRemoved)) 131072 else 65536)
    // 0x12492493 keeps bit 0 plus the lowest bit of each slot. A word equals 306783378
    // (0x12492492) only when bit 0 is clear and all ten of its arguments took the lower value 2.
    // dirty4 is compared against 74898 (0x12492) for its six slots. Any mismatch makes the second
    // argument true.
    if (composerH.r(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 ||
                (dirty2 and 0x12492493) != 306783378 || (dirty3 and 0x12492493) != 306783378 ||
                (dirty4 and 0x12493) != 74898
        )
    ) {
        composerH.y0()
        if ((changed and 1) != 0 && !composerH.f0()) {
            composerH.G()
        }
        composerH.Y()
        // The overlay below reuses this modifier value and adds a background to it.
        val fillMaxSize: FillElement = SizeKt.c
        val measurePolicy: MeasurePolicy = BoxKt.c(Alignment.Companion.a, false)
        val compositeKeyHash = composerH.m().hashCode()
        val localMap: PersistentCompositionLocalMap = composerH.S()
        val materializedModifier: Modifier = ComposedModifierKt.c(composerH, fillMaxSize)
        val createNode = ComposeUiNode.Companion.b
        composerH.E()
        if (composerH.S) {
            composerH.F(createNode)
        } else {
            composerH.q()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        Updater.b(composerH, measurePolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.Companion.e
        Updater.b(composerH, localMap, setLocalMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.g
        if (composerH.S || composerH.z() != compositeKeyHash) {
            ComposeNodeOutlines.applyCompositeKeyHash(compositeKeyHash, composerH, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.Companion.d
        Updater.b(composerH, materializedModifier, setModifier)
        // A non-null messagingState shows only MessagingContainer; the list, the reaction sheet
        // and the overlay are all skipped.
        if (messagingState == null) {
            composerH.O(2014401029)
            // Flags are re-packed to match GroupChatItemsList's parameter order
            val dirty1Shl6 = dirty1 shl 6
            val dirtyShl6 = dirty shl 6
            val dirty1Shr6 = dirty1 shr 6
            val dirty2Shr3 = dirty2 shr 3
            val dirty3Shl18 = dirty3 shl 18
            val dirty4Shl12 = dirty4 shl 12
            // Each slot moves to its argument's position in this callee. For example, chatId is
            // third here (bits 7–9 of dirty) and first there, so (dirty shr 6) and 0x3fe lands it
            // on bits 1–3, with messages and interaction on bits 4–9. A change to either parameter
            // order means every shift and mask must be redone.
            GroupChatItemsList(
                chatId, messages, interaction, onMessageLongClick, onBackClick, onSend, isOwn, onLoadMore, showAvatar,
                showTimestamp, showReactions, isTyping, showSender, onReact, onDelete, onRemoveAttachment,
                onSendSticker, onEmojiPicked, onReactionSelected, onStickerClick, onMessageClick, replyInfo,
                onReplyClick, onDismissReactions, lazyListState, typingText, editText, onDismissReaction,
                onRemoveReaction, isPickerOpen, previewBitmap, isUploading, imageBytes, klipySelection, isPending,
                isEditing, progress, onCancelRecording, onTextChange, onAttachmentRemoved, composerH,
                ((dirty shr 6) and 0x3fe) or (dirty1Shl6 and 0x1c00) or (dirty1Shl6 and 0xe000) or
                    (dirty1Shl6 and 0x70000) or ((dirty shl 3) and 0x380000) or ((dirty1 shl 9) and 0x1c00000) or
                    (dirtyShl6 and 0xe000000) or (dirtyShl6 and 0x70000000),
                ((dirty shr 24) and 0x7e) or (dirty1Shl6 and 0x380) or (dirty1Shr6 and 0x1c00) or
                    (dirty1Shr6 and 0xe000) or (dirty1Shr6 and 0x70000) or (dirty1Shr6 and 0x380000) or
                    (dirty1Shr6 and 0x1c00000) or ((dirty2 shl 12) and 0xe000000) or ((dirty2 shl 27) and 0x70000000),
                (dirty2Shr3 and 0x70000) or
                    ((dirty2Shr3 and 0x3fe) or ((dirty2 shr 6) and 0x1c00) or ((dirty2 shr 12) and 0xe000)) or
                    ((dirty2 shr 9) and 0x380000) or (dirty3Shl18 and 0x1c00000) or (dirty3Shl18 and 0xe000000) or
                    ((dirty3 shl 12) and 0x70000000),
                ((dirty3 shr 18) and 0x1ffe) or (dirty4Shl12 and 0xe000) or (dirty4Shl12 and 0x70000) or
                    (dirty4Shl12 and 0x380000) or (dirty4Shl12 and 0x1c00000) or (dirty4Shl12 and 0xe000000) or
                    (dirty4Shl12 and 0x70000000)
            )
            // The sheet appears only when reactionDetail is non-null and its reactions list is not
            // empty.
            if (reactionDetail == null) {
                composerH.O(2016703243)
                composerH.X(false)
            } else {
                composerH.O(2016703244)
                if (!reactionDetail.reactions.isEmpty()) {
                    composerH.O(1840323944)
                    val title = StringResources_androidKt.a(2131887315, composerH)
                    // Shifting right by 3 moves onRecordStart and onRecordStop from slots 3 and 4
                    // (bits 10–15) to slots 2 and 3 (bits 7–12), their positions after
                    // reactionDetail and title.
                    val dirty3Shr3 = dirty3 shr 3
                    ReactionDetailsBottomSheet(
                        reactionDetail, title, onRecordStart, onRecordStop, composerH,
                        (dirty3Shr3 and 0x1c00) or (8 or (dirty3Shr3 and 0x380))
                    )
                    composerH.X(false)
                } else {
                    composerH.O(1840665099)
                    composerH.X(false)
                }
                composerH.X(false)
            }
            // The overlay is drawn when either isReady or isRecording is true. It is emitted after
            // the list in the same container, so it lies over the list.
            if (!isReady && !isRecording) {
                composerH.O(2017633523)
                composerH.X(false)
            } else {
                composerH.O(2017220293)
                // Full-screen loading overlay with a centered spinner
                val overlayModifier: Modifier = BackgroundKt.b(
                    fillMaxSize, ColorResources_androidKt.a(2131099677, composerH), RectangleShapeKt.a
                )
                // Built with the same createNode and setters as the outer container.
                val overlayMeasurePolicy: MeasurePolicy = BoxKt.c(Alignment.Companion.e, false)
                val overlayKeyHash = composerH.m().hashCode()
                val overlayLocalMap: PersistentCompositionLocalMap = composerH.S()
                val overlayMaterializedModifier: Modifier = ComposedModifierKt.c(composerH, overlayModifier)
                composerH.E()
                if (composerH.S) {
                    composerH.F(createNode)
                } else {
                    composerH.q()
                }
                Updater.b(composerH, overlayMeasurePolicy, setMeasurePolicy)
                Updater.b(composerH, overlayLocalMap, setLocalMap)
                if (composerH.S || composerH.z() != overlayKeyHash) {
                    ComposeNodeOutlines.applyCompositeKeyHash(overlayKeyHash, composerH, overlayKeyHash, setCompositeKeyHash)
                }
                Updater.b(composerH, overlayMaterializedModifier, setModifier)
                ProgressIndicatorKt.a(
                    null, ColorResources_androidKt.a(2131099701, composerH), 0.0f, 0L, 0, 0.0f, composerH, 0, 61
                )
                composerH.X(true)
                composerH.X(false)
            }
            composerH.X(false)
        } else {
            composerH.O(2014236667)
            // (dirty shr 3) and 0xe moves messagingState's slot from bits 4–6 to bits 1–3, its
            // first-argument position here.
            MessagingContainer(messagingState, composerH, (dirty shr 3) and 0xe)
            composerH.X(false)
        }
        composerH.X(true)
    } else {
        composerH.G()
    }
    val restartScope: RecomposeScopeImpl? = composerH.Z()
    if (restartScope != null) {
        // GroupChatsContentLambda captures every argument together with the caller's changed, not
        // the computed dirty words.
        restartScope.d = GroupChatsContentLambda(
            isReady, messagingState, chatId, messages, interaction, isOwn, showAvatar, showTimestamp, showReactions,
            isTyping, showSender, onMessageLongClick, onBackClick, onSend, onLoadMore, onReact, onDelete,
            onRemoveAttachment, onSendSticker, onEmojiPicked, onStickerClick, onMessageClick, replyInfo, onReplyClick,
            onReactionSelected, onDismissReactions, typingText, isRecording, lazyListState, editText, reactionDetail,
            onDismissReaction, onRemoveReaction, onRecordStart, onRecordStop, isPickerOpen, previewBitmap,
            isUploading, imageBytes, klipySelection, isPending, isEditing, progress, onCancelRecording, onTextChange,
            onAttachmentRemoved, changed
        )
    }
}
