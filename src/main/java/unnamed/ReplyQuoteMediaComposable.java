/*
 * Captures the arguments of one ReplyQuoteMediaKt.ReplyMediaText call and repeats that call when
 * invoked with a Composer and an Integer, the form Compose uses for lambdas that re-run a
 * composable.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.ReplyQuoteMediaKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReplyQuoteMediaComposable implements Function2 {

    public final ChatReplyInfoVo replyInfo;
    public final long firstPackedValue;
    public final long secondPackedValue;
    public final int intArgument;
    public final int changed;

    public ReplyQuoteMediaComposable(ChatReplyInfoVo replyInfo, long firstPackedValue, long secondPackedValue, int intArgument, int changed) {
        this.replyInfo = replyInfo;
        this.firstPackedValue = firstPackedValue;
        this.secondPackedValue = secondPackedValue;
        this.intArgument = intArgument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // obj2 must be a non-null Integer, or the check above throws. The stored changed value
        // gets its lowest bit set before updateChangedFlags; for example, 6 becomes 7.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The modifier is always Modifier.Companion, never one supplied by the caller.
        ReplyQuoteMediaKt.ReplyMediaText(this.replyInfo, this.firstPackedValue, this.secondPackedValue, this.intArgument, Modifier.Companion, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
