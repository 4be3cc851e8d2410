/*
 * Re-emits each nullable string from the source flow as an Int, in the same order.
 */
package com.daltedex.stepup.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupUserCountMapFlow(private val source: Flow<String?>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Null or unparsable text such as "12a" emits 0, as does "0" itself.
        source.collect { value: String? -> collector.emit(value?.toIntOrNull() ?: 0) }
    }
}
