/*
 * Provides a factory for hot event streams and a throttling operator. throttleLast sends the first
 * value at once, then keeps only the newest value in each window and sends it when the launched
 * timer ends.
 */
package com.daltedex.stepup.utlities

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Dropping the oldest buffered value means emitters never suspend, and with no replay new
 * collectors see no earlier events.
 */
fun <T> createSharedFlow(): MutableSharedFlow<T> = MutableSharedFlow(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
)

fun <T> Flow<T>.throttleLast(windowMs: Long): Flow<T> = channelFlow {
    var firstEmission = true
    var lastValue: T? = null
    var windowJob: Job? = null

    collect { value ->
        if (firstEmission) {
            firstEmission = false
            send(value)
            return@collect
        }

        lastValue = value
        if (windowJob == null) {
            windowJob = launch {
                delay(windowMs)
                lastValue?.let { send(it) }
                lastValue = null
                windowJob = null
            }
        }
    }
}
