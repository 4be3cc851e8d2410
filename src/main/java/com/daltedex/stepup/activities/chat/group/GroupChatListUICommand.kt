/*
 * One-off list command to scroll to an index, carrying the target message's id.
 */
package com.daltedex.stepup.activities.chat.group

sealed class GroupChatListUICommand {
    data class ScrollToIndexMessage(
        val index: Int,
        val messageId: String
    ) : GroupChatListUICommand()
}
