/*
 * Commands sent to the fragment; DismissDialog also says whether confirmation follows.
 */
package com.daltedex.stepup.activities.settings

sealed class DeleteAccountFeedbackDialogFragmentUiCommand {
    data class DismissDialog(
        val showDeleteConfirmationPopup: Boolean
    ) : DeleteAccountFeedbackDialogFragmentUiCommand()
}
