/*
 * Submits the typed feedback and then moves on to the delete confirmation.
 */
package com.daltedex.stepup.activities.settings

import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.core.launchIO
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Handler for submitting delete account feedback.
 */
internal class SubmitFeedbackHandler(
    private val viewModel: DeleteAccountFeedbackDialogFragmentViewModel
) : Function0<Unit> {
    override fun invoke() {
        val currentState = viewModel.mutableUiState.value
        val feedbackText = currentState.feedbackText
        // Blank text sends nothing and leaves the state unchanged.
        if (feedbackText.isBlank()) return

        // Disable button during submission
        viewModel.mutableUiState.update { it.copy(isContinueEnabled = false) }

        if (feedbackText.isNotBlank()) {
            // The post runs on AppModule's scope and is not awaited, so the dismissal below does
            // not wait for it, and its errors are dropped.
            AppModule.coroutineScope.launchIO(
                block = {
                    viewModel.postDeleteAccountFeedback(feedbackText)
                },
                onError = {}
            )
        }
        // Dismiss dialog and show the delete confirmation popup
        viewModel.viewModelScope.launch {
            // Sends DismissDialog(true), so the collector shows the confirmation alert after
            // closing.
            viewModel.sendUiCommand(
                DeleteAccountFeedbackDialogFragmentUiCommand.DismissDialog(true)
            )
        }
    }
}
