/*
 * Closes the dialog without the delete confirmation by sending DismissDialog(false) in a coroutine
 * on the ViewModel's scope.
 */
package com.daltedex.stepup.activities.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Handler for dismissing feedback dialog.
 */
internal class DismissFeedbackHandler(
    private val viewModel: DeleteAccountFeedbackDialogFragmentViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.sendUiCommand(DeleteAccountFeedbackDialogFragmentUiCommand.DismissDialog(false))
        }
    }
}
