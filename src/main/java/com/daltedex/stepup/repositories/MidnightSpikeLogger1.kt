/*
 * When invoked, casts the provider's result to FirebaseCrashlytics and sets the
 * "secondsFromMidnight" key; a non-Crashlytics result throws ClassCastException.
 */
package com.daltedex.stepup.repositories

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class MidnightSpikeLogger(
    private val dataPointsProvider: () -> Any,
    private val secondsFromMidnight: Long
) : () -> Unit {
    override fun invoke() {
        (dataPointsProvider() as FirebaseCrashlytics).setCustomKey(
            "secondsFromMidnight",
            secondsFromMidnight
        )
    }
}
