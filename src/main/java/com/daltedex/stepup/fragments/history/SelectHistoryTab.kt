/*
 * Stores the chosen tab's name under selectedHistoryScope in shared preferences, then shows that
 * tab through uiState.
 */
package com.daltedex.stepup.fragments.history

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.history.HistoryViewModel
import com.daltedex.stepup.stepmodel.HistoryTab

import kotlinx.coroutines.flow.update

internal fun HistoryViewModel.selectHistoryTab(tab: HistoryTab) {
    AppModule.sharedPreferencesWrapper.putString("selectedHistoryScope", tab.name)
    uiState.update { it.copy(selectedTab = tab) }
}
