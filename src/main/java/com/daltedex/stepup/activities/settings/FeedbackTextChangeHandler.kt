/*
 * Replaces the whole state on each edit and derives the Continue flag from the text: "  " gives
 * false and "ok" gives true, so typing re-enables Continue.
 */
package com.daltedex.stepup.activities.settings

import kotlinx.coroutines.flow.update

/**
 * Handler for feedback text change events.
 */
internal class FeedbackTextChangeHandler(
    private val viewModel: DeleteAccountFeedbackDialogFragmentViewModel
) : Function1<String, Unit> {
    override fun invoke(newText: String) {
        viewModel.mutableUiState.update {
            DeleteAccountFeedbackUiState(
                feedbackText = newText,
                isContinueEnabled = newText.isNotBlank()
            )
        }
    }
}
