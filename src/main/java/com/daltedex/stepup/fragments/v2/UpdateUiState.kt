/*
 * Replaces the view model's whole UI state; no field carries over from the previous value.
 */
package com.daltedex.stepup.fragments.v2

internal fun GroupDetailFragmentViewModel.updateUiState(state: GroupDetailFragmentUIState) {
    uiState.value = state
}
