/*
 * Captures the arguments of ChatMessageReplyPreviewMessageTimeCompose and calls it again with
 * them, plus the given Composer, each time invoke runs, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.ChatMessageReplyPreviewMessageTimeComposeKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatReplyPreviewComposable implements Function2 {
    public final String text;
    public final String timeText;
    public final boolean flag;
    public final ChatReplyInfoVo replyInfo;
    public final Function1 onClick;
    public final Modifier modifier;
    public final Function1 onAction;
    public final Function2 content;

    public ChatReplyPreviewComposable(String text, String timeText, boolean flag, ChatReplyInfoVo replyInfo,
            Function1 onClick, Modifier modifier, Function1 onAction, Function2 content, int changed) {
        this.text = text;
        this.timeText = timeText;
        this.flag = flag;
        this.replyInfo = replyInfo;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onAction = onAction;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the Composer is used as a value; the second argument must be an Integer for the
        // following cast check to pass, else a ClassCastException or NullPointerException is
        // thrown.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags are built from the constant 1 rather than from any stored value, so every call
        // passes the same changed bits.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments go on in the order they were captured; the composer and the flags are appended
        // last.
        ChatMessageReplyPreviewMessageTimeComposeKt.ChatMessageReplyPreviewMessageTimeCompose(this.text, this.timeText,
                this.flag, this.replyInfo, this.onClick, this.modifier, this.onAction, this.content, composer,
                changedFlags);
        return Unit.INSTANCE;
    }
}
