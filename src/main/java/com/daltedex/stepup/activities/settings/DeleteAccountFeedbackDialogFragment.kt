/*
 * Hosts the feedback dialog in a DialogFragment whose view is a ComposeView. It gets a ViewModel
 * scoped to this fragment and starts collecting that ViewModel's UI commands. It renders
 * DeleteAccountFeedbackDialog from the ViewModel's state flow and wires text, dismiss and submit
 * events to handler objects that act on that ViewModel.
 */
package com.daltedex.stepup.activities.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

class DeleteAccountFeedbackDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val deleteAccountFeedbackDialogFragmentViewModel =
            ViewModelProvider(this)[DeleteAccountFeedbackDialogFragmentViewModel::class.java]
        return ComposeView(requireContext()).apply {
            setContent {
                // Keyed on Unit, so collection starts once when the content enters composition and
                // is cancelled when it leaves.
                LaunchedEffect(Unit) {
                    this@DeleteAccountFeedbackDialogFragment.collectUiCommands(deleteAccountFeedbackDialogFragmentViewModel)
                }
                // Recomposes whenever the state flow emits a new value.
                val uiState by deleteAccountFeedbackDialogFragmentViewModel.mutableUiState.collectAsState()
                DeleteAccountFeedbackDialog(
                    state = uiState,
                    onFeedbackChange = FeedbackTextChangeHandler(deleteAccountFeedbackDialogFragmentViewModel),
                    onDismiss = DismissFeedbackHandler(deleteAccountFeedbackDialogFragmentViewModel),
                    onContinue = SubmitFeedbackHandler(deleteAccountFeedbackDialogFragmentViewModel)
                )
            }
        }
    }

    companion object
}
