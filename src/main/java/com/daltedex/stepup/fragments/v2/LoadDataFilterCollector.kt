package com.daltedex.stepup.fragments.v2

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the states that are done loading, as loadData's filter does. */
class LoadDataFilterCollector(
    private val downstream: FlowCollector<GroupDetailFragmentUIState>
) : FlowCollector<GroupDetailFragmentUIState> {
    override suspend fun emit(value: GroupDetailFragmentUIState) {
        if (!value.isLoading) downstream.emit(value)
    }
}
