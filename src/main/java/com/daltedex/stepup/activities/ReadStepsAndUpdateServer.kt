/*
 * Repeats step syncs until the coroutine is cancelled or Health Connect becomes available. One
 * sync runs at once, then one more after each delay: 60 seconds when the feature is enabled,
 * otherwise 10. Each sync is passed viewModel.restartRequested as its restart flag.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.utlities.isHealthConnectAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds

suspend fun CoroutineScope.readStepsAndUpdateServer(viewModel: MainActivityViewModel) {
    if (!isActive) return
    // While Health Connect is available no sync runs at all, and the same check after every delay
    // ends the loop.
    if (AppModule.applicationContext.isHealthConnectAvailable()) {
        logInfo(LoggingTag.STEPS_TRACKING, "rsup:skip")
        return
    }
    logInfo(LoggingTag.STEPS_TRACKING, "rsup:Start")

    // Restart flag as it was passed to the last sync
    var restart = false

    viewModel.run {
        restart = restartRequested
        syncStepsAndRefreshUI("MAVM", restart)
    }
    while (true) {
        // Clears the request once a sync has been given restart = true, so later rounds sync
        // without it unless it is set again.
        if (restart) {
            viewModel.restartRequested = false
        }

        if (AppModule.isFeatureEnabled()) {
            delay(60.seconds)
        } else {
            delay(10.seconds)
        }
        if (!isActive) break
        if (AppModule.applicationContext.isHealthConnectAvailable()) {
            logInfo(LoggingTag.STEPS_TRACKING, "rsup:skip")
            break
        }
        logInfo(LoggingTag.STEPS_TRACKING, "rsup:Start")
        viewModel.run {
            restart = restartRequested
            syncStepsAndRefreshUI("MAVM", restart)
        }

    }
}
