package com.daltedex.stepup.utlities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Combines the latest list of every chunk flow into one flattened list
class ChunkCombineFlow<T>(private val flows: Array<Flow<List<T>>>) : Flow<List<T>> {
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        // The result lists the chunks in array order, and nothing is emitted until every chunk
        // flow has emitted at least once.
        combine(*flows) {
            it.toList().flatten()
        }.collect(collector)
    }
}
