/*
 * Wraps an upstream UI-state flow: each collection re-collects the upstream, handing its values to
 * a LoadDataFilterCollector that wraps the caller's collector.
 */
package com.daltedex.stepup.fragments.v2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDataFilterFlow(
    private val upstream: Flow<GroupDetailFragmentUIState>
) : Flow<GroupDetailFragmentUIState> {
    override suspend fun collect(collector: FlowCollector<GroupDetailFragmentUIState>) {
        upstream.collect(LoadDataFilterCollector(collector))
    }
}
