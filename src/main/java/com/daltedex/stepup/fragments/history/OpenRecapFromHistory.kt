/*
 * Starts a recap in the view model's scope, posting its results to liveData, and requires enough
 * history first.
 */
package com.daltedex.stepup.fragments.history

import androidx.lifecycle.viewModelScope

import com.daltedex.stepup.activities.history.HistoryViewModel
import com.daltedex.stepup.recap.RecapEntryManager

internal fun HistoryViewModel.openRecapFromHistory() {
    RecapEntryManager.openRecap(
        scope = viewModelScope,
        liveData = liveData,
        requireEnoughHistory = true,
    )
}
