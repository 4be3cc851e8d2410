/*
 * Zero-argument action that hands the stored chat message to the stored one-argument callback and
 * returns Unit. All three branches of the variant switch (0, 1 and any other) make that same call.
 */
package unnamed;

import androidx.compose.ui.layout.HorizontalAlignmentLine;

import com.daltedex.stepup.activities.ui.chat.ChatMessageComposeKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatMessageAction implements Function0 {
    public final int variant;
    public final ChatMessageVo message;
    public final Function1 onClick;

    /**
     * Takes the callback before the message, the reverse of the field order, with the variant
     * last.
     */
    public ChatMessageAction(Function1 function1, ChatMessageVo chatMessageVo, int i) {
        this.variant = i;
        this.onClick = function1;
        this.message = chatMessageVo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        ChatMessageVo chatMessageVo = this.message;
        Function1 function1 = this.onClick;
        switch (i) {
            case 0:
                HorizontalAlignmentLine alignmentLine = ChatMessageComposeKt.alignmentLine;
                // Whatever the callback returns is dropped; the action itself always yields Unit.
                function1.invoke(chatMessageVo);
                return unit;
            case 1:
                HorizontalAlignmentLine alignmentLine2 = ChatMessageComposeKt.alignmentLine;
                function1.invoke(chatMessageVo);
                return unit;
            default:
                HorizontalAlignmentLine alignmentLine3 = ChatMessageComposeKt.alignmentLine;
                function1.invoke(chatMessageVo);
                return unit;
        }
    }
}
