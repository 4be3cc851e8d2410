package unnamed

import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.MuteOption

/**
 * The failure branch of a group mute request (error, reason, code): logs it and turns it into a
 * failed result.
 */
class MuteUpdateFailure(
    val viewModel: GroupChatActivityViewModel,
    val option: MuteOption,
) : (Exception, String?, Int?) -> Result<Unit> {
    override fun invoke(error: Exception, reason: String?, code: Int?): Result<Unit> {
        // Both reason and code may be null and then appear as "null" in the message, for
        // example "Failed to update mute settings:g1:OPTION:null:null".
        val message = "Failed to update mute settings:" +
            viewModel.inputState.value.groupId + ":" +
            option + ":" + code + ":" + reason
        logError(LoggingTag.CHAT, error, message)
        // The same message is both logged and carried in the failure, next to the original
        // exception.
        return Result.failure(ErrorCode.Failed(message), error)
    }
}
