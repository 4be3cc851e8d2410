/*
 * Shows a blocking alert for popup events while the fragment is resumed and visible. Each
 * throttled event must match both the screen's input group and the current group. A matching event
 * marks mystery mode as seen, clears the popup flag in the UI state and replaces any open dialog.
 */
package com.daltedex.stepup.fragments.v2

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.daltedex.stepup.R
import com.daltedex.stepup.utlities.GroupUtils
import com.daltedex.stepup.utlities.throttleLast
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows a dialog explaining the reason for mystery mode being turned ON.
 */
internal suspend fun GroupDetailFragment.observeMysteryModePopups(owner: LifecycleOwner) {
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        events.throttleLast(1000).collectLatest { event ->
            val data = event as? MysteryModePopupInfo
            if (isVisible) {
                val inputGroupId = viewModel.inputData.value.groupId
                val currentGroupId = GroupsState.currentGroup?.userGroup?.groupId
                // All three group ids must match. When every id is null, this still passes if data
                // is non-null.
                if (inputGroupId == currentGroupId && data?.groupId == currentGroupId && data != null &&
                    data.groupId == GroupsState.currentGroup?.userGroup?.groupId
                ) {

                    // Get current state before hiding
                    val currentState = viewModel.uiState.value
                    // Hide the mystery mode enabled popup
                    viewModel.inputData.value.groupId?.let { groupId ->
                        GroupUtils.setMysteryModeSeen(groupId, true) // Persist the flag
                        // Runs only for a non-null input group id. Copying the state read before
                        // persisting changes only the popup field.
                        viewModel.uiState.value = currentState.copy(showMysteryModeEnabledInfoPopup = null)
                    }
                    // Dismiss any existing dialog first
                    dialog?.dismiss()

                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(data.title)
                    builder.setMessage(data.message)
                    // Back presses and outside taps don't close it, so only the OK button
                    // dismisses it.
                    builder.setCancelable(false)

                    builder.setPositiveButton(getString(R.string.OK)) { _, _ ->

                    }
                    builder.setOnDismissListener {
                    }
                    // Stored so that the next matching event can dismiss it before showing a new
                    // one.
                    dialog = builder.create().apply { show() }
                }
            }
        }
    }
}
