/*
 * Reports a failed group load to the exception log under the chat tag, with the error message
 * appended.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

internal class LoadGroupDataErrorHandler {
  suspend fun handle(error: Throwable) {
    recordException(LoggingTag.CHAT, error, "loadGroupData:${error.message}", true, null)
  }
}
