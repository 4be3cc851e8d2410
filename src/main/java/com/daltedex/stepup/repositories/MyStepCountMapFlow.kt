/*
 * Re-emits each Number from the source flow as a whole-valued Double.
 */
package com.daltedex.stepup.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyStepCountMapFlow(private val source: Flow<Number>): Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        // toInt() drops any fraction first, so 3.7 emits 3.0 and -2.5 emits -2.0.
        source.collect { value: Number -> collector.emit(value.toInt().toDouble()) }
    }
}
