/*
 * Immutable snapshot of the feedback dialog's text and Continue-button state.
 */
package com.daltedex.stepup.activities.settings

data class DeleteAccountFeedbackUiState(
    val feedbackText: String,
    val isContinueEnabled: Boolean
)
