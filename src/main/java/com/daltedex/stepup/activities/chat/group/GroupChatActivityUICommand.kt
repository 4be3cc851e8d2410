/*
 * Closed set of commands the group chat screen can be told to carry out: show an alert dialog or a
 * toast, scroll to a message by its id, or pop navigation.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

sealed class GroupChatActivityUICommand {
    data class ShowAlert(val alert: ComposeAlertDialogVo) : GroupChatActivityUICommand()

    data class ShowToast(val message: String) : GroupChatActivityUICommand()

    data class ScrollToMessage(val messageId: String) : GroupChatActivityUICommand()

    object NavigationPop : GroupChatActivityUICommand()
}
