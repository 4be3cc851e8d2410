/*
 * A restartable Compose body that calls ReplyMediaText again with the reply info, the two colors,
 * the variant and the modifier it captured; only the Composer comes from the caller. The caller's
 * changed int is ignored, and the captured changed value with bit 1 set is passed after
 * updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.ReplyQuoteMediaKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReplyQuoteMediaContent implements Function2 {
    public final ChatReplyInfoVo replyInfo;
    public final long primaryColor;
    public final long secondaryColor;
    /**
     * Passed straight to ReplyMediaText; this class never branches on it.
     */
    public final int variant;
    public final Modifier modifier;
    public final int changed;

    public ReplyQuoteMediaContent(ChatReplyInfoVo chatReplyInfoVo, long j, long j2, int i, Modifier modifier, int i2) {
        this.replyInfo = chatReplyInfoVo;
        this.primaryColor = j;
        this.secondaryColor = j2;
        this.variant = i;
        this.modifier = modifier;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReplyQuoteMediaKt.ReplyMediaText(this.replyInfo, this.primaryColor, this.secondaryColor, this.variant, this.modifier, composer, updated);
        return Unit.INSTANCE;
    }
}
