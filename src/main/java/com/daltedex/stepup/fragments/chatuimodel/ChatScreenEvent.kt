/*
 * One-off chat screen actions: showing a snackbar or alert, showing the block dialog, popping the
 * screen, or opening a group by id.
 */
package com.daltedex.stepup.fragments.chatuimodel

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

/** Closed hierarchy for exhaustive [when] handling. */
sealed class ChatScreenEvent {
    data class ShowSnackbar(val message: String) : ChatScreenEvent()
    data class ShowAlert(val alert: ComposeAlertDialogVo) : ChatScreenEvent()
    data object ShowBlockDialog : ChatScreenEvent()
    data object PopScreen : ChatScreenEvent()

    data class OpenGroup(val groupId: String) : ChatScreenEvent()
}
