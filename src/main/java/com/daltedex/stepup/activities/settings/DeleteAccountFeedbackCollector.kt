/*
 * Handles the one-off commands of the feedback ViewModel inside the dialog fragment. On
 * DismissDialog it closes the fragment first. When the command asks for it, it then builds a
 * delete-account confirmation alert and hands it to the SettingsFragment found under the profile
 * tab's tag in the parent fragment manager.
 */
package com.daltedex.stepup.activities.settings

import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.navigation.MainTab
import kotlinx.coroutines.flow.collectLatest
import unnamed.SettingsDialogClickListener

/**
 * Runs until the calling coroutine is cancelled; collectLatest cancels a still-running handler
 * when a newer command arrives.
 */
suspend fun DeleteAccountFeedbackDialogFragment.collectUiCommands(viewModel: DeleteAccountFeedbackDialogFragmentViewModel) {
    viewModel.uiCommands.collectLatest { command ->
        when (command) {
            is DeleteAccountFeedbackDialogFragmentUiCommand.DismissDialog -> {
                dismiss()
                if (command.showDeleteConfirmationPopup) {
                    // If no fragment holds the settings tab, or it is not a SettingsFragment, no
                    // confirmation is shown.
                    val settingsFragment = parentFragmentManager.findFragmentByTag(
                        MainTab.PROFILE.fragmentTag
                    ) as? SettingsFragment
                    settingsFragment?.let { frag ->
                        AlertDialog.Builder(frag.requireContext(), R.style.AlertDialogTheme).apply {
                            setTitle(R.string.delete_account)
                            setMessage(R.string.delete_account_confirmation_message)
                            setPositiveButton("Delete", SettingsDialogClickListener(frag, 2))
                            setNegativeButton(R.string.cancel, null)
                            frag.showAlertDialog(create())
                        }
                    }
                }
            }
        }
    }
}
