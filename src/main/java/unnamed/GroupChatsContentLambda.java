/*
 * Captures the whole state and callback set of the group chat screen and replays GroupChatsContent
 * with it whenever it is invoked with a Composer. The constructor only copies its arguments into
 * final fields. invoke passes every field back in declaration order, followed by the Composer and
 * a changed mask, and returns Unit. Because the fields are final, showing different state needs a
 * new instance.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.chat.group.GroupChatsComposeKt;
import com.daltedex.stepup.base.compose.MessagingState;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo;
import com.daltedex.stepup.stepmodel.FriendInteraction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupChatsContentLambda implements Function2 {
    /**
     * Many fields share a type, such as the boolean flags and the Function1 and Function0
     * callbacks. Swapping two of them in the constructor or in the invoke call would still compile
     * but bind values to the wrong parameters.
     */
    public final boolean isReady;
    public final MessagingState messagingState;
    public final String chatId;
    /**
     * The list is held by reference, so changes made to it after construction are visible on the
     * next invoke.
     */
    public final List messages;
    public final FriendInteraction interaction;
    public final boolean isOwn;
    public final boolean isTyping;
    public final boolean isEditing;
    public final boolean showTimestamp;
    public final boolean showReactions;
    public final boolean isScrolling;
    public final Function1 onMediaClick;
    public final Function1 onStickerClick;
    public final Function1 onUserClick;
    public final Function0 onBackClick;
    public final Function2 onSend;
    public final Function0 onLoadMore;
    public final Function1 onMessageClick;
    public final Function1 onMessageLongClick;
    public final Function1 onReplyClick;
    public final Function1 onCopy;
    public final Function1 onShowReactions;
    /**
     * No field is null-checked here, and values are stored exactly as received; whether null is
     * acceptable is decided by GroupChatsContent.
     */
    public final ChatReplyInfoVo replyInfo;
    public final Function0 onDismissReply;
    public final Function1 onReport;
    public final Function1 onReactionSelected;
    public final String draftText;
    public final boolean isPickerOpen;
    public final LazyListState listState;
    public final String searchQuery;
    public final ReactionDetailVo reactionDetail;
    public final Function1 onReact;
    public final Function2 onEmojiPicked;
    public final Function0 onHideReactions;
    public final Function0 onScrollToBottom;
    public final boolean hasAttachment;
    /**
     * The Bitmap and the byte array are also stored by reference, and nothing in this class
     * copies, recycles or frees them.
     */
    public final Bitmap attachment;
    public final boolean isRecording;
    public final byte[] attachmentBytes;
    public final KlipySelection klipySelection;
    public final boolean isUploading;
    public final boolean showProgress;
    /**
     * Passed through untouched, with no range check in this class.
     */
    public final double progress;
    public final Function1 onAttachmentAction;
    public final Function1 onRemoveAttachment;
    public final Function0 onSendSticker;

    public GroupChatsContentLambda(boolean isReady, MessagingState messagingState, String chatId, List messages,
            FriendInteraction interaction, boolean isOwn, boolean isTyping, boolean isEditing, boolean showTimestamp,
            boolean showReactions, boolean isScrolling, Function1 onMediaClick, Function1 onStickerClick,
            Function1 onUserClick, Function0 onBackClick, Function2 onSend, Function0 onLoadMore,
            Function1 onMessageClick, Function1 onMessageLongClick, Function1 onReplyClick, Function1 onCopy,
            Function1 onShowReactions, ChatReplyInfoVo replyInfo, Function0 onDismissReply, Function1 onReport,
            Function1 onReactionSelected, String draftText, boolean isPickerOpen, LazyListState listState,
            String searchQuery, ReactionDetailVo reactionDetail, Function1 onReact, Function2 onEmojiPicked,
            Function0 onHideReactions, Function0 onScrollToBottom, boolean hasAttachment, Bitmap attachment,
            boolean isRecording, byte[] attachmentBytes, KlipySelection klipySelection, boolean isUploading,
            boolean showProgress, double progress, Function1 onAttachmentAction, Function1 onRemoveAttachment,
            Function0 onSendSticker, int changed) {
        this.isReady = isReady;
        this.messagingState = messagingState;
        this.chatId = chatId;
        this.messages = messages;
        this.interaction = interaction;
        this.isOwn = isOwn;
        this.isTyping = isTyping;
        this.isEditing = isEditing;
        this.showTimestamp = showTimestamp;
        this.showReactions = showReactions;
        this.isScrolling = isScrolling;
        this.onMediaClick = onMediaClick;
        this.onStickerClick = onStickerClick;
        this.onUserClick = onUserClick;
        this.onBackClick = onBackClick;
        this.onSend = onSend;
        this.onLoadMore = onLoadMore;
        this.onMessageClick = onMessageClick;
        this.onMessageLongClick = onMessageLongClick;
        this.onReplyClick = onReplyClick;
        this.onCopy = onCopy;
        this.onShowReactions = onShowReactions;
        this.replyInfo = replyInfo;
        this.onDismissReply = onDismissReply;
        this.onReport = onReport;
        this.onReactionSelected = onReactionSelected;
        this.draftText = draftText;
        this.isPickerOpen = isPickerOpen;
        this.listState = listState;
        this.searchQuery = searchQuery;
        this.reactionDetail = reactionDetail;
        this.onReact = onReact;
        this.onEmojiPicked = onEmojiPicked;
        this.onHideReactions = onHideReactions;
        this.onScrollToBottom = onScrollToBottom;
        this.hasAttachment = hasAttachment;
        this.attachment = attachment;
        this.isRecording = isRecording;
        this.attachmentBytes = attachmentBytes;
        this.klipySelection = klipySelection;
        this.isUploading = isUploading;
        this.showProgress = showProgress;
        this.progress = progress;
        this.onAttachmentAction = onAttachmentAction;
        this.onRemoveAttachment = onRemoveAttachment;
        this.onSendSticker = onSendSticker;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // The mask is built from the constant 1 alone, so every replay is treated as forced
        // whatever the original call passed. The second invoke argument is never read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // This argument order must track both the field order above and GroupChatsContent's
        // parameter list, with the Composer and mask always last.
        GroupChatsComposeKt.GroupChatsContent(this.isReady, this.messagingState, this.chatId, this.messages, this.interaction, this.isOwn, this.isTyping, this.isEditing, this.showTimestamp, this.showReactions, this.isScrolling, this.onMediaClick, this.onStickerClick, this.onUserClick, this.onBackClick, this.onSend, this.onLoadMore, this.onMessageClick, this.onMessageLongClick, this.onReplyClick, this.onCopy, this.onShowReactions, this.replyInfo, this.onDismissReply, this.onReport, this.onReactionSelected, this.draftText, this.isPickerOpen, this.listState, this.searchQuery, this.reactionDetail, this.onReact, this.onEmojiPicked, this.onHideReactions, this.onScrollToBottom, this.hasAttachment, this.attachment, this.isRecording, this.attachmentBytes, this.klipySelection, this.isUploading, this.showProgress, this.progress, this.onAttachmentAction, this.onRemoveAttachment, this.onSendSticker, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
