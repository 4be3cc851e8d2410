/*
 * Failure callback for removing a chat reaction. It takes the exception, the error text and the
 * numeric code, logs the exception under the chat tag with the message id, and returns a failed
 * Result that carries the code and text together with the exception. Every variant runs these same
 * steps.
 */
package unnamed;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;
import com.daltedex.stepup.network.beans.ErrorCode;
import com.daltedex.stepup.network.beans.Result;

import kotlin.jvm.functions.Function3;

public final class ReactionRemoveFailureHandler implements Function3 {
    public final int variant;
    public final ChatMessageVo $message;

    public ReactionRemoveFailureHandler(ChatMessageVo chatMessageVo, int i) {
        this.variant = i;
        this.$message = chatMessageVo;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                Exception exc = (Exception) obj;
                String error = (String) obj2;
                Integer code = (Integer) obj3;
                LoggingTag loggingTag = LoggingTag.CHAT;
                LoggingExtensionsKt.logError(loggingTag, exc, "removeReaction:" + this.$message.messageId);
                // Example: code 404 and error "Not found" give "404:Not found"; a null code yields
                // "null:Not found", because string concatenation prints null.
                return Result.Companion.failure(new ErrorCode.Failed(code + ":" + error, null, 2, null), exc);
            default:
                Exception exc2 = (Exception) obj;
                String error2 = (String) obj2;
                Integer code2 = (Integer) obj3;
                LoggingTag loggingTag2 = LoggingTag.CHAT;
                LoggingExtensionsKt.logError(loggingTag2, exc2, "removeReaction:" + this.$message.messageId);
                return Result.Companion.failure(new ErrorCode.Failed(code2 + ":" + error2, null, 2, null), exc2);
        }
    }
}
