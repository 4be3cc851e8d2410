/*
 * Forwards every upstream Boolean to the collector unchanged and in order, with one emit per
 * value.
 */
package com.daltedex.stepup.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value -> collector.emit(value) }
    }
}
