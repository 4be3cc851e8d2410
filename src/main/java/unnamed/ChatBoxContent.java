/*
 * Captures every argument of one ChatBox call as a Compose restart lambda, so the call can be
 * replayed later with a fresh composer. The constructor stores the text, callbacks, attachment
 * state and upload progress unchanged. invoke computes only the changed-flags word and passes
 * everything else straight through. Any parameter added to ChatBox must be added both as a field
 * here and to the replay call, in the same position.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.daltedex.stepup.activities.ui.chat.ChatBoxKt;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;
import com.daltedex.stepup.stepmodel.FriendInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatBoxContent implements Function2<Composer, Integer, Unit> {
    public final String text;
    public final FriendInteraction friendInteraction;
    public final Function1 onReplyInfoChange;
    public final Function1 onSendMessage;
    public final Function1 onEditMessage;
    public final Modifier modifier;
    public final boolean isEnabled;
    public final boolean isEditing;
    public final ImageVector icon;
    public final ChatReplyInfoVo replyInfo;
    public final Function0 onCancelReply;
    public final Function1 onMessageLongPress;
    public final boolean hasImage;
    public final Bitmap bitmap;
    public final boolean hasGif;
    public final byte[] imageBytes;
    public final KlipySelection klipySelection;
    public final boolean isUploading;
    public final boolean showProgress;
    public final double progress;
    public final Function1 onTextChange;
    public final Function1 onTextSubmit;
    public final Function0 onAttachClick;
    public final Function2 trailingContent;
    /**
     * Changed-flags word from the original call; invoke adjusts it before replaying it.
     */
    public final int changed;
    /**
     * Default-argument mask from the original call, replayed untouched so the same parameters fall
     * back to their defaults.
     */
    public final int defaults;

    public ChatBoxContent(String text, FriendInteraction friendInteraction, Function1 onReplyInfoChange, Function1 onSendMessage, Function1 onEditMessage, Modifier modifier, boolean isEnabled, boolean isEditing, ImageVector icon, ChatReplyInfoVo replyInfo, Function0 onCancelReply, Function1 onMessageLongPress, boolean hasImage, Bitmap bitmap, boolean hasGif, byte[] imageBytes, KlipySelection klipySelection, boolean isUploading, boolean showProgress, double progress, Function1 onTextChange, Function1 onTextSubmit, Function0 onAttachClick, Function2 trailingContent, int changed, int defaults) {
        this.text = text;
        this.friendInteraction = friendInteraction;
        this.onReplyInfoChange = onReplyInfoChange;
        this.onSendMessage = onSendMessage;
        this.onEditMessage = onEditMessage;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isEditing = isEditing;
        this.icon = icon;
        this.replyInfo = replyInfo;
        this.onCancelReply = onCancelReply;
        this.onMessageLongPress = onMessageLongPress;
        this.hasImage = hasImage;
        this.bitmap = bitmap;
        this.hasGif = hasGif;
        this.imageBytes = imageBytes;
        this.klipySelection = klipySelection;
        this.isUploading = isUploading;
        this.showProgress = showProgress;
        this.progress = progress;
        this.onTextChange = onTextChange;
        this.onTextSubmit = onTextSubmit;
        this.onAttachClick = onAttachClick;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Null check only; the Integer passed in by Compose is not used, because the stored flags
        // drive the replay.
        num.getClass();
        // ORing in 1 sets bit 0 before updateChangedFlags adjusts the per-parameter bits for a
        // restarted call. Without that bit, ChatBox could skip its body on the replay.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The order must match ChatBox exactly: the twenty-four stored values come first, then the
        // composer, the adjusted flags and the defaults mask.
        ChatBoxKt.ChatBox(this.text, this.friendInteraction, this.onReplyInfoChange, this.onSendMessage, this.onEditMessage, this.modifier, this.isEnabled, this.isEditing, this.icon, this.replyInfo, this.onCancelReply, this.onMessageLongPress, this.hasImage, this.bitmap, this.hasGif, this.imageBytes, this.klipySelection, this.isUploading, this.showProgress, this.progress, this.onTextChange, this.onTextSubmit, this.onAttachClick, this.trailingContent, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
