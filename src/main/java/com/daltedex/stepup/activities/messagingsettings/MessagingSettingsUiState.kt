/*
 * Screen state snapshot; a null dialog value means no alert is shown.
 */
package com.daltedex.stepup.activities.messagingsettings

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

data class MessagingSettingsUiState(
    val allowRequests: Boolean,
    val isLoading: Boolean,
    val composeAlertDialogVo: ComposeAlertDialogVo?,
)
