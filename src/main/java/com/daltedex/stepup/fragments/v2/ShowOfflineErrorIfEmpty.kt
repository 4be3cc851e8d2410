/*
 * Puts the screen into an error state only when it is offline and has no items to show.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.network.NetworkModule

internal fun GroupDetailFragmentViewModel.showOfflineErrorIfEmpty() {
    if (NetworkModule.isNetworkAvailable() || uiState.value.uiItems.isNotEmpty()) return
    val s = uiState.value
    // Loading is cleared, and the message is the no-network string with a warning sign and a
    // newline in front.
    uiState.value = s.copy(
        isLoading = false,
        isError = true,
        errorMessage = "⚠️ \n" + AppModule.applicationContext
            .getString(R.string.no_network_error_message),
    )
}
