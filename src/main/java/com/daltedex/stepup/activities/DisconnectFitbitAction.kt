package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.repositories.FitbitRepository
import com.daltedex.stepup.repositories.TrackerType

suspend fun disconnectFitbitAction() {
    // The remote disconnect is skipped when offline.
    if (NetworkModule.isNetworkAvailable()) {
        FitbitRepository.disconnectFitbit { }
    }
    // Local cleanup runs whether or not the network is available; with no token manager, no tokens
    // are cleared.
    TrackerType.FITBIT.cachedData.clear()
    FitbitRepository.fitbitTokenManager?.clearStoredTokens()
    AppModule.userSelectedTrackerPreference.remove("Fitbit:Migrate")
}
