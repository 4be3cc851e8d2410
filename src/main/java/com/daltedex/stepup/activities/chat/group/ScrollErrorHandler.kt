/*
 * Records a scroll subscription failure under the chat tag, labelled with the error's message.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

internal fun GroupChatActivityViewModel.handleScrollError(error: Throwable) {
    recordException(LoggingTag.CHAT, error, "subscribeToScroll:${error.message}", true, null)
}
