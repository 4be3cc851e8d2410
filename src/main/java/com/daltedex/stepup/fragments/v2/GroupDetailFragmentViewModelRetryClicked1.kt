/*
 * Handles a retry by syncing steps when the network is available, showing the full loading state
 * first only if the screen has no items yet.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.repositories.StepUpRepository

class GroupDetailFragmentViewModelRetryClicked1(
    private val model: GroupDetailFragmentViewModel,
) {

    suspend operator fun invoke() {
        val uiState = model.uiState
        val networkAvailable = NetworkModule.isNetworkAvailable()
        // When items are already shown, the list stays visible during the sync instead of being
        // replaced by the loading state.
        if (uiState.value.uiItems.isEmpty() && networkAvailable) {
            uiState.value = uiState.value.copy(isLoading = true)
        }
        if (networkAvailable) {
            StepUpRepository.syncSteps(
                throw3cond = false,
                source = "GDF",
            )
        }
    }
}
