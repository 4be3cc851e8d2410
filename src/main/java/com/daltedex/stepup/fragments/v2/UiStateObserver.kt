/*
 * Draws each ui state onto the fragment's views as the empty screen, progress, the error layout or
 * the list. The group type is read from input data on each emission, not from the state itself.
 * LoadingObserver also sets the progress bar, so whichever observer runs last decides it.
 */
package com.daltedex.stepup.fragments.v2

import androidx.core.view.isVisible
import com.daltedex.stepup.R
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo
import kotlinx.coroutines.flow.collectLatest

internal class UiStateObserver(private val fragment: GroupDetailFragment) {

    suspend fun observe() {
        fragment.viewModel.uiState.collectLatest { uiState ->
            // 1. If the current group has no board (e.g. NO_GROUP), show empty screen & stop updating the UI
            if (fragment.viewModel.inputData.value.groupType == GroupType.NO_GROUP) {
                fragment.showEmptyState()
            } else {
                // Hiding the empty layout first clears the empty screen once the group is no
                // longer NO_GROUP.
                fragment.binding.emptyStateLayout.isVisible = false
                // 2. If the ui state is in loading mode, show progress bar & stop updating the UI
                if (uiState.isLoading) {
                    // The recycler view is left as it was, so the last list stays on screen under
                    // the bar.
                    fragment.binding.progressBar.isVisible = true
                    fragment.binding.errorLayout.isVisible = false
                }
                // 3. For all other states, populate the UI
                else {
                    if (!uiState.isError) {
                        fragment.binding.errorLayout.isVisible = false
                        fragment.binding.recyclerView.isVisible = true

                        // The cast is not checked at runtime, and the items reach the adapter
                        // unchanged.
                        @Suppress("UNCHECKED_CAST")
                        fragment.adapter.submitList(uiState.uiItems as List<RecyclerViewItemVo<String>>)

                        // For example, with isSeeMoreLoading false and isLoading true, the bar
                        // stays visible.
                        fragment.binding.progressBar.isVisible =
                            uiState.isSeeMoreLoading || fragment.viewModel.isLoading.value

                        // The flag is emitted on every successful state, so the same value can
                        // repeat.
                        fragment.events.emit(uiState.showMysteryModeEnabledInfoPopup)
                    } else {
                        fragment.binding.progressBar.isVisible = false

                        fragment.binding.errorLayout.isVisible = true
                        fragment.binding.errorText.text = uiState.errorMessage
                            ?: fragment.getString(R.string.generic_error_message)

                        fragment.binding.recyclerView.isVisible = false
                    }
                }
            }
        }
    }
}
