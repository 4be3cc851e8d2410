/*
 * Passes view model UI states to the fragment through throttleLast(500), and collectLatest cancels
 * an unfinished setUIData when newer state arrives.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.utlities.throttleLast
import kotlinx.coroutines.flow.collectLatest

internal suspend fun subscribeUIStateFlow(fragment: GroupsHostFragment) {
    fragment.viewModel.uiState.throttleLast(500).collectLatest { data ->
        fragment.setUIData(data)
    }
}
