/*
 * Shows the progress bar while the view model is loading, and keeps it visible while the ui state
 * reports see-more loading.
 */
package com.daltedex.stepup.fragments.v2

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collectLatest

internal class LoadingObserver(private val fragment: GroupDetailFragment) {

    suspend fun observe() {
        fragment.viewModel.isLoading.collectLatest { isLoading ->
            fragment.binding.progressBar.isVisible =
                isLoading || fragment.viewModel.uiState.value.isSeeMoreLoading
        }
    }
}
