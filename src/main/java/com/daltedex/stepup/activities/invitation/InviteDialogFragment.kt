/*
 * Shows the invite dialog as a Compose card that renders InviteViewModel state and hands the view
 * model's one-shot link events to InviteEventCollector. The share button calls
 * viewModel.shareLink, and the results come back through linkEventsFlow. The collector then opens
 * the share chooser, shows an error toast or dismisses the dialog. onStart stretches the window to
 * full width with a transparent background, so only the rounded Compose card is visible.
 */
package com.daltedex.stepup.activities.invitation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class InviteDialogFragment : DialogFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes.
     * InviteEventCollector reads source and isFriendInvite from it through this public property.
     */
    val viewModel: InviteViewModel by viewModels()

    companion object {
        // Both values go into the arguments Bundle, so they are restored when the fragment is
        // recreated. Either may be null, and putString stores the null under its key.
        fun newInstance(source: String?, selectedGroupId: String?): InviteDialogFragment {
            return InviteDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("source", source)
                    putString("selected_group_id", selectedGroupId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The card's share button is wired straight to the view model, so the fragment never
            // sees the click.
            setContent { InviteDialogContent(viewModel, onShareLink = viewModel::shareLink) }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full width overrides the narrow default dialog width. Without the transparent
            // background, the default window frame would show around the card's rounded corners.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so startActivity and dismiss are only called while the fragment is visible.
        val event = InviteEventCollector(this)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.linkEventsFlow.collect(event)
            }
        }
    }
}

/**
 * Body of the invite dialog: title, subtitle, the QR code of the link and the share button.
 */
@Composable
fun InviteDialogContent(viewModel: InviteViewModel, onShareLink: () -> Unit) {
    // collectAsState recomposes the card each time uiState emits a new InviteUiState.
    val state by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(state.title, color = androidx.compose.ui.graphics.Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(state.subtitle, color = androidx.compose.ui.graphics.Color.White, fontSize = 14.sp, textAlign = TextAlign.Center)
        // InviteQrCode draws nothing for a blank link, so until a link is present the card shows
        // only the texts and the button.
        InviteQrCode(state.linkToShare)
        PrimaryButton(text = state.buttonText, onClick = onShareLink, modifier = Modifier)
    }
}
