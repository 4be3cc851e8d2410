package com.daltedex.stepup.recap.viewmodel

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.recap.models.RecapPageType
import com.daltedex.stepup.recap.models.RecapSummary

/**
 * summary and the dialog are both nullable.
 */
data class RecapUiState(
    val summary: RecapSummary?,
    val pages: List<RecapPageType>,
    val currentPageIndex: Int,
    val composeAlertDialogVo: ComposeAlertDialogVo?,
)
