/*
 * Handles a failed group-chat request for GroupChatActivityViewModel. From an exception, a message
 * string and an Integer code, it builds a colon-separated description that names the failed
 * operation. It logs the description with the exception and returns a failure Result carrying
 * both. kind picks the operation text and the log tag: 0 for banned members and 1 for group
 * details, both under APP, and any other value for unmuting, under CHAT.
 */
package unnamed;

import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;
import com.daltedex.stepup.activities.chat.group.GroupChatInputState;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.network.beans.ErrorCode;
import com.daltedex.stepup.network.beans.Result;

import kotlin.jvm.functions.Function3;

public final class GroupChatErrorHandler implements Function3 {
    public final int kind;
    public final GroupChatActivityViewModel viewModel;

    public GroupChatErrorHandler(GroupChatActivityViewModel groupChatActivityViewModel, int n) {
        this.kind = n;
        this.viewModel = groupChatActivityViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        GroupChatActivityViewModel groupChatActivityViewModel = this.viewModel;
        Exception exception = (Exception)object;
        String string = (String)object2;
        // The code is boxed and may be null, in which case StringBuilder appends the text "null".
        Integer n2 = (Integer)object3;
        switch (this.kind) {
            case 0: {
                // The group id comes from the view model's current input state when the failure is
                // handled, not when the handler was created. For example, group id g7, code 500
                // and message timeout give "Failed to get banned group members:g7:500:timeout".
                object = new StringBuilder();
                ((StringBuilder)object).append("Failed to get banned group members:");
                ((StringBuilder)object).append(groupChatActivityViewModel.mutableInputState.getValue().getGroupId());
                ((StringBuilder)object).append(":");
                ((StringBuilder)object).append(n2);
                ((StringBuilder)object).append(":");
                ((StringBuilder)object).append(string);
                object = ((StringBuilder)object).toString();
                LoggingExtensionsKt.logError(LoggingTag.APP, exception, (String)object);
                // ErrorCode.Failed gets the same text that was logged, with null as its second
                // argument, and the original exception is also attached to the Result.
                return Result.Companion.failure(new ErrorCode.Failed((String)object, null), exception);
            }
            case 1: {
                object = new StringBuilder();
                ((StringBuilder)object).append("Failed to get group details:");
                ((StringBuilder)object).append(groupChatActivityViewModel.mutableInputState.getValue().getGroupId());
                ((StringBuilder)object).append(":");
                ((StringBuilder)object).append(n2);
                ((StringBuilder)object).append(":");
                ((StringBuilder)object).append(string);
                object = ((StringBuilder)object).toString();
                LoggingExtensionsKt.logError(LoggingTag.APP, exception, (String)object);
                return Result.Companion.failure(new ErrorCode.Failed((String)object, null), exception);
            }
            default: 
        }
        object = new StringBuilder();
        ((StringBuilder)object).append("Failed to unmute group:");
        ((StringBuilder)object).append(groupChatActivityViewModel.mutableInputState.getValue().getGroupId());
        ((StringBuilder)object).append(":");
        ((StringBuilder)object).append(n2);
        ((StringBuilder)object).append(":");
        ((StringBuilder)object).append(string);
        object = ((StringBuilder)object).toString();
        // This default branch is the only one that logs under LoggingTag.CHAT.
        LoggingExtensionsKt.logError(LoggingTag.CHAT, exception, (String)object);
        return Result.Companion.failure(new ErrorCode.Failed((String)object, null), exception);
    }
}
