/*
 * Suspends for 5000 ms, then throws NullPointerException, so run never returns normally.
 */
package com.daltedex.stepup.activities

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal class AutoDismissSpotlightBlock() {
    suspend fun run() {
        delay(5000.milliseconds)
        throw NullPointerException()
    }
}
