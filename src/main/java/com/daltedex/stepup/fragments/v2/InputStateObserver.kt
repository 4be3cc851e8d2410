/*
 * Watches the view model's input data and switches the fragment to its empty state whenever the
 * group type is NO_GROUP. Every other group type is left to the other observers.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.beans.group.GroupType
import kotlinx.coroutines.flow.collectLatest

internal class InputStateObserver(
    private val fragment: GroupDetailFragment
) {

    suspend fun observe() {
        fragment.viewModel.inputData.collectLatest { inputData ->
            when (inputData.groupType) {
                GroupType.NO_GROUP -> fragment.showEmptyState()
                else -> {

                }
            }
        }
    }
}
