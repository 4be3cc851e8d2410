/*
 * Commands the view model sends for the activity to act on once: show the friend options, confirm
 * a block, hide, unfriend or unblock, show an alert or a toast, or close the screen. Each
 * confirmation carries the tab it came from.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

/**
 * One-off commands from ComparisonAndChatActivityViewModel to its activity. selectedTab names the
 * tab or source the action was started from.
 */
sealed class ComparisonAndChatActivityUICommand {
    data class ShowFriendOptions(val options: List<FriendOption>, val selectedTab: String) : ComparisonAndChatActivityUICommand()

    data class ConfirmBlock(val selectedTab: String, val isFriend: Boolean) : ComparisonAndChatActivityUICommand()

    data class ConfirmHide(val selectedTab: String) : ComparisonAndChatActivityUICommand()

    data class ConfirmOldHide(val selectedTab: String) : ComparisonAndChatActivityUICommand()

    data class ConfirmUnfriend(val selectedTab: String) : ComparisonAndChatActivityUICommand()

    data class ConfirmUnblock(val selectedTab: String) : ComparisonAndChatActivityUICommand()

    data class ShowAlert(val vo: ComposeAlertDialogVo) : ComparisonAndChatActivityUICommand()

    data class ShowToast(val message: String) : ComparisonAndChatActivityUICommand()

    /**
     * A single object, since closing the screen needs no data.
     */
    object Finish : ComparisonAndChatActivityUICommand()
}
