/*
 * Snapshot of the reset-history screen's loading, updating, rows and pending-alert state.
 */
package com.daltedex.stepup.activities.resetstephistory

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

data class ResetStepHistoryUiState(
    val isLoading: Boolean,
    val isUpdating: Boolean,
    val rows: List<ResetStepHistoryRow>,
    val hasUpdatesToSendToServer: Boolean,
    val composeAlertDialogVo: ComposeAlertDialogVo?
) {
    /**
     * Example: hasUpdatesToSendToServer true but isUpdating true gives false, so no sync starts
     * mid-update.
     */
    fun needsServerSync(): Boolean {
        return !isLoading
                && !isUpdating
                && hasUpdatesToSendToServer
    }
}
