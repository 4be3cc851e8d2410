package com.daltedex.stepup.recap.viewmodel

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.recap.models.RecapSummary

/**
 * summary and the dialog are both nullable; pages holds untyped entries.
 */
data class RecapUiState(
    val summary: RecapSummary?,
    val pages: List<Any>,
    val currentPageIndex: Int,
    val composeAlertDialogVo: ComposeAlertDialogVo?,
)
