package com.daltedex.stepup.fragments.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltedex.stepup.activities.history.HistoryScreenCompose
import com.daltedex.stepup.stepmodel.HistoryTab

/**
 * Compose content for the history screen; remembers the callbacks passed to the screen. Each
 * callback is rebuilt only when the view model it is bound to changes.
 */
@Composable
fun HistoryScreenContent(fragment: HistoryFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val onTabSelected = remember(viewModel) { { tab: HistoryTab -> viewModel.selectHistoryTab(tab) } }
    // Back on this tab is the activity's back, which returns to the home tab.
    val onBackClick = remember(fragment) { { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() } }
    val onOpenRecap = remember(viewModel) { { viewModel.openRecapFromHistory() } }
    val onToggle = remember(viewModel) { { viewModel.refreshCalendarSections() } }
    HistoryScreenCompose(uiState.value, onTabSelected, onBackClick, onOpenRecap, onToggle)
}
