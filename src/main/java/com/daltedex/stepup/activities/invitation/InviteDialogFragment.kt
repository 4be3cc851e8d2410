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

class InviteDialogFragment : DialogFragment() {

    val viewModel: InviteViewModel by viewModels()

    companion object {
        // Values go into the arguments bundle rather than constructor fields so they survive the
        // fragment being recreated by the system.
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
            setContent { InviteDialogContent(viewModel, onShareLink = viewModel::shareLink) }
        }
    }

    /**
     * The dialog window exists only once the dialog is created, so sizing is done here. The
     * transparent background leaves the Compose content to draw its own.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = InviteEventCollector(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and ends with the view, so
            // events are never acted on while the dialog is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.linkEventsFlow.collect(event)
            }
        }
    }
}
