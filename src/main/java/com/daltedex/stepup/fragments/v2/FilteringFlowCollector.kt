/*
 * Wraps a downstream collector and passes each UI state on only while the network is available.
 * Values emitted while offline are dropped, not queued for later.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.network.NetworkModule
import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlowCollector(private val downstream: FlowCollector<GroupDetailFragmentUIState>) : FlowCollector<GroupDetailFragmentUIState> {
    override suspend fun emit(value: GroupDetailFragmentUIState) {
        if (NetworkModule.isNetworkAvailable()) {
            downstream.emit(value)
        }
    }
}
