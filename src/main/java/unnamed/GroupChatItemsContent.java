/*
 * Restarts GroupChatItemsList with the exact arguments captured when it was first composed, so the
 * Compose runtime can re-run that call on its own. The constructor stores each of the forty
 * arguments in a field of the same name. invoke passes them back in the same order, followed by
 * the Composer it is given and four flag masks. Any change to GroupChatItemsList's parameter list
 * must be mirrored in the fields, the constructor and the call: the positions line up one to one,
 * and many neighbouring parameters share a type, so the compiler would not catch a swap.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.chat.group.GroupChatItemsListKt;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;
import com.daltedex.stepup.stepmodel.FriendInteraction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupChatItemsContent implements Function2 {
    public final String chatId;
    /**
     * Held as a raw List and passed through without being read or copied here.
     */
    public final List items;
    public final FriendInteraction interaction;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onReactionClick;
    public final boolean showHeader;
    public final Function0 onRetry;
    public final boolean isLoading;
    public final boolean canReply;
    public final boolean canDelete;
    public final boolean showAvatars;
    public final boolean showTimestamps;
    public final Function2 onMessageAction;
    public final Function0 onLoadMore;
    public final Function1 onMediaClick;
    public final Function1 onProfileClick;
    public final Function1 onLinkClick;
    public final Function1 onGifClick;
    public final Function1 onStickerClick;
    public final Function1 onReplyClick;
    public final ChatReplyInfoVo replyInfo;
    public final Function0 onDismissReply;
    public final Function1 onSwipeReply;
    public final LazyListState listState;
    public final String draftText;
    public final String placeholder;
    public final Function1 onTextChange;
    public final Function2 onSend;
    public final boolean isEnabled;
    public final Bitmap preview;
    public final boolean hasAttachment;
    /**
     * The constructor stores the array reference itself, so later writes to the caller's array are
     * visible when invoke replays the call.
     */
    public final byte[] imageBytes;
    public final KlipySelection klipySelection;
    public final boolean isTyping;
    public final boolean isPinned;
    /**
     * Kept as a double and forwarded unchanged; it is the only floating-point argument.
     */
    public final double scale;
    public final Function1 onKlipySelected;
    public final Function1 onAttachmentRemoved;
    public final Function0 onAttachClick;
    /**
     * Compose splits the changed flags of a long parameter list across several ints; with forty
     * parameters this takes four masks, kept in the order the parameters appear.
     */
    public final int changedBits0;
    public final int changedBits1;
    public final int changedBits2;
    public final int changedBits3;

    /**
     * Takes the arguments in GroupChatItemsList's order, followed by the four masks, and only
     * assigns them; nothing is checked, so nulls pass straight through to the composable.
     */
    public GroupChatItemsContent(String chatId, List items, FriendInteraction interaction, Function1 onItemClick, Function1 onItemLongClick, Function1 onReactionClick, boolean showHeader, Function0 onRetry, boolean isLoading, boolean canReply, boolean canDelete, boolean showAvatars, boolean showTimestamps, Function2 onMessageAction, Function0 onLoadMore, Function1 onMediaClick, Function1 onProfileClick, Function1 onLinkClick, Function1 onGifClick, Function1 onStickerClick, Function1 onReplyClick, ChatReplyInfoVo replyInfo, Function0 onDismissReply, Function1 onSwipeReply, LazyListState listState, String draftText, String placeholder, Function1 onTextChange, Function2 onSend, boolean isEnabled, Bitmap preview, boolean hasAttachment, byte[] imageBytes, KlipySelection klipySelection, boolean isTyping, boolean isPinned, double scale, Function1 onKlipySelected, Function1 onAttachmentRemoved, Function0 onAttachClick, int changedBits0, int changedBits1, int changedBits2, int changedBits3) {
        this.chatId = chatId;
        this.items = items;
        this.interaction = interaction;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onReactionClick = onReactionClick;
        this.showHeader = showHeader;
        this.onRetry = onRetry;
        this.isLoading = isLoading;
        this.canReply = canReply;
        this.canDelete = canDelete;
        this.showAvatars = showAvatars;
        this.showTimestamps = showTimestamps;
        this.onMessageAction = onMessageAction;
        this.onLoadMore = onLoadMore;
        this.onMediaClick = onMediaClick;
        this.onProfileClick = onProfileClick;
        this.onLinkClick = onLinkClick;
        this.onGifClick = onGifClick;
        this.onStickerClick = onStickerClick;
        this.onReplyClick = onReplyClick;
        this.replyInfo = replyInfo;
        this.onDismissReply = onDismissReply;
        this.onSwipeReply = onSwipeReply;
        this.listState = listState;
        this.draftText = draftText;
        this.placeholder = placeholder;
        this.onTextChange = onTextChange;
        this.onSend = onSend;
        this.isEnabled = isEnabled;
        this.preview = preview;
        this.hasAttachment = hasAttachment;
        this.imageBytes = imageBytes;
        this.klipySelection = klipySelection;
        this.isTyping = isTyping;
        this.isPinned = isPinned;
        this.scale = scale;
        this.onKlipySelected = onKlipySelected;
        this.onAttachmentRemoved = onAttachmentRemoved;
        this.onAttachClick = onAttachClick;
        this.changedBits0 = changedBits0;
        this.changedBits1 = changedBits1;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
    }

    /**
     * Casts p0 to the Composer, reads p1 as an Integer and drops it, then replays the call and
     * returns Unit.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composeComposer = (Composer) p0;
        ((Integer) p1).intValue();
        // Only the first mask has 1 ORed in, because the force bit lives in the first int; the
        // other three only go through updateChangedFlags. For example, a first mask of 0 becomes 1
        // before the update.
        GroupChatItemsListKt.GroupChatItemsList(this.chatId, this.items, this.interaction, this.onItemClick, this.onItemLongClick, this.onReactionClick, this.showHeader, this.onRetry, this.isLoading, this.canReply, this.canDelete, this.showAvatars, this.showTimestamps, this.onMessageAction, this.onLoadMore, this.onMediaClick, this.onProfileClick, this.onLinkClick, this.onGifClick, this.onStickerClick, this.onReplyClick, this.replyInfo, this.onDismissReply, this.onSwipeReply, this.listState, this.draftText, this.placeholder, this.onTextChange, this.onSend, this.isEnabled, this.preview, this.hasAttachment, this.imageBytes, this.klipySelection, this.isTyping, this.isPinned, this.scale, this.onKlipySelected, this.onAttachmentRemoved, this.onAttachClick, composeComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits0 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedBits1), RecomposeScopeImplKt.updateChangedFlags(this.changedBits2), RecomposeScopeImplKt.updateChangedFlags(this.changedBits3));
        return Unit.INSTANCE;
    }
}
