package unnamed

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result

/**
 * Turns a failed reaction removal (exception, response message, status code) into a failure
 * Result, logging it under the message id first. The failure message omits the id: for status 404
 * and message "Not Found" it is "404:Not Found"; a null status prints as "null".
 */
class RemoveReactionFailureMapper(private val messageId: String) : (Exception, String?, Int?) -> Result<Unit> {
    override fun invoke(caughtException: Exception, responseMessage: String?, statusCode: Int?): Result<Unit> {
        logError(LoggingTag.CHAT, caughtException, "removeReactionFromDetails:$messageId")
        return Result.failure(ErrorCode.Failed("$statusCode:$responseMessage", null), caughtException)
    }
}
