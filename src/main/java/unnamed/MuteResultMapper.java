/*
 * Turns a failed mute or unmute request for a direct message into a failure Result, and logs the
 * same text it puts in the error. invoke takes the exception, the mute-when string and the status
 * code. selectionIndex 0 builds the mute message and any other value builds the unmute message.
 */
package unnamed;

import com.daltedex.stepup.activities.ComparisonAndChatActivityInputState;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.network.beans.ErrorCode;
import com.daltedex.stepup.network.beans.Result;

import kotlin.jvm.functions.Function3;

public final class MuteResultMapper implements Function3 {
    public final int selectionIndex;
    public final ComparisonAndChatActivityInputState $inputState;

    public MuteResultMapper(ComparisonAndChatActivityInputState inputState, int i) {
        this.selectionIndex = i;
        this.$inputState = inputState;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Arguments are cast in a fixed order, so callers must pass an Exception, a String and an
        // Integer.
        Exception it = (Exception) p0;
        Object muteWhen = (String) p1;
        Object statusCode = (Integer) p2;

        switch (this.selectionIndex) {
            case 0:
                LoggingTag tag = LoggingTag.CHAT;
                // Fields are joined with colons: user id 7, friend id 9, status 500 and muteWhen
                // "1h" give "Failed to mute dm:7:9:500:1h". A null status or muteWhen appears as
                // the text null.
                String message = "Failed to mute dm:" + UserRepository.INSTANCE.getUserId() + ":" + $inputState.friendId + ":" + statusCode + ":" + muteWhen;
                LoggingExtensionsKt.logError(tag, it, message);
                // The Result carries an ErrorCode.Failed holding the message and null, with the
                // original exception attached.
                return Result.Companion.failure(new ErrorCode.Failed(message, null), it);
            default:
                LoggingTag tag2 = LoggingTag.CHAT;
                // Same layout as the mute branch; only the leading words differ.
                String message2 = "Failed to unmute dm:" + UserRepository.INSTANCE.getUserId() + ":" + $inputState.friendId + ":" + statusCode + ":" + muteWhen;
                LoggingExtensionsKt.logError(tag2, it, message2);
                return Result.Companion.failure(new ErrorCode.Failed(message2, null), it);
        }
    }
}
