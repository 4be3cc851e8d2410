/*
 * Disconnects the Fitbit tracker remotely only when a network is available, then always clears
 * local state: the Fitbit data source, its stored tokens and the selected-tracker entry.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.repositories.FitbitRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.repositories.dataSource

suspend fun disconnectFitbitAction() {
    if (NetworkModule.isNetworkAvailable()) {
        // The empty callback means nothing here reacts to the remote result.
        FitbitRepository.disconnectFitbitTracker { }
    }
    // Local cleanup runs whether or not the network is available.
    TrackerType.FITBIT.dataSource.clear()
    FitbitRepository.fitbitTokenManager.clearStoredTokens()
    AppModule.userSelectedTrackerPreference.removeSelectedTracker("Fitbit:Migrate")
}
