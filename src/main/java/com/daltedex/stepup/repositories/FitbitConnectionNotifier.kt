package com.daltedex.stepup.repositories

import com.daltedex.stepup.SingleEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Singleton that broadcasts Fitbit connection-state changes.
 */
object FitbitConnectionNotifier {
    /**
     * No replay or buffer: emit suspends until current collectors take the value, and late
     * collectors miss it.
     */
    val connectionEvents = MutableSharedFlow<SingleEvent<FitbitConnectionDetails>>()
}
