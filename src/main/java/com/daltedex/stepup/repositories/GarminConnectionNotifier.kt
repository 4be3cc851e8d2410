package com.daltedex.stepup.repositories

import com.daltedex.stepup.SingleEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Singleton that broadcasts Garmin connection-state changes.
 */
object GarminConnectionNotifier {
    /**
     * No replay or buffer: emit suspends until current collectors take the value, and late
     * collectors miss it.
     */
    val connectionEvents = MutableSharedFlow<SingleEvent<Boolean>>()
}
