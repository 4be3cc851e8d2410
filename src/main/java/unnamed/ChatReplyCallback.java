/*
 * When invoked with no arguments, calls the stored reply callback with the id of the stored
 * ChatReplyInfoVo and returns Unit. Both switch branches make the same call, so every mode value
 * behaves the same way.
 */
package unnamed;

import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatReplyCallback implements Function0 {
    public final int mode;
    public final Function1 onReply;
    public final ChatReplyInfoVo replyInfo;

    public ChatReplyCallback(Function1 function1, ChatReplyInfoVo chatReplyInfoVo, int n) {
        this.mode = n;
        this.onReply = function1;
        this.replyInfo = chatReplyInfoVo;
    }

    @Override
    public final Object invoke() {
        int n = this.mode;
        Unit unit = Unit.INSTANCE;
        ChatReplyInfoVo chatReplyInfoVo = this.replyInfo;
        Function1 function1 = this.onReply;
        switch (n) {
            default: {
                // The id is read from replyInfo only at invocation time, so a null replyInfo shows
                // up then as a NullPointerException.
                function1.invoke(chatReplyInfoVo.id);
                return unit;
            }
            case 0: 
        }
        function1.invoke(chatReplyInfoVo.id);
        return unit;
    }
}
