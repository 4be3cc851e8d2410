/*
 * Captures every argument of one chat message composable so that the Compose runtime can call it
 * again and recompose that message on its own. On invoke it takes the composer, null-checks the
 * boxed Integer argument and recomputes two change-flag words from the stored ones. It then
 * forwards all stored values, in constructor order, to ChatMessageCompose.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.ui.chat.ChatGifPlaybackState;
import com.daltedex.stepup.activities.ui.chat.ChatMessageComposeKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatMessageContent implements Function2 {
    public final ChatMessageVo message;
    public final Function1 onClick;
    public final Function1 onReply;
    public final Function1 onReact;
    public final Function1 onCopy;
    public final Function1 onOpenMedia;
    public final Function0 onDismiss;
    public final boolean isMine;
    public final float maxWidth;
    public final ChatGifPlaybackState gifState;
    public final boolean isSelected;
    /**
     * First change-flag word from the original call. Invoke ORs in the value 1 before passing it
     * through updateChangedFlags.
     */
    public final int changed;
    /**
     * Second change-flag word. It goes through updateChangedFlags without any extra bit.
     */
    public final int changedSecond;
    /**
     * Passed to ChatMessageCompose unchanged as its final argument.
     */
    public final int flags;

    public ChatMessageContent(ChatMessageVo chatMessageVo, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function0, boolean z, float f, ChatGifPlaybackState chatGifPlaybackState, boolean z2, int i, int i2, int i3) {
        this.message = chatMessageVo;
        this.onClick = function1;
        this.onReply = function12;
        this.onReact = function13;
        this.onCopy = function14;
        this.onOpenMedia = function15;
        this.onDismiss = function0;
        this.isMine = z;
        this.maxWidth = f;
        this.gifState = chatGifPlaybackState;
        this.isSelected = z2;
        this.changed = i;
        this.changedSecond = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer)composer;
        ((Integer)changedInt).getClass();
        // OR-ing 1 sets the lowest bit of the first word, so 0b110 becomes 0b111 before
        // updateChangedFlags adjusts it. The flags passed on always come from the captured fields,
        // never from the invoke argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedSecond);
        ChatMessageComposeKt.ChatMessageCompose(this.message, this.onClick, this.onReply, this.onReact, this.onCopy, this.onOpenMedia, this.onDismiss, this.isMine, this.maxWidth, this.gifState, this.isSelected, composer2, i, i2, this.flags);
        return Unit.INSTANCE;
    }
}
