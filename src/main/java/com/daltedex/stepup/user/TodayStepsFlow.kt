package com.daltedex.stepup.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Each upstream change only triggers a fresh read of today's steps; the value itself is ignored.
class TodayStepsFlow(private val upstream: Flow<String?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Nothing is emitted until upstream emits; each emission reports todaySteps as read at
        // that moment.
        upstream.collect { _ ->
            collector.emit(UserRepository.getTodaySteps())
        }
    }
}
