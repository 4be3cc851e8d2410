/*
 * Records a latest-message subscription failure under the chat tag, labelled with the error's
 * message.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

internal fun GroupChatActivityViewModel.handleLatestMessageError(error: Throwable) {
    recordException(LoggingTag.CHAT, error, "subscribeToLatestMessage:${error.message}", true, null)
}
