package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished collector call once a newer value arrives.
 */
suspend fun MainActivityViewModel.observeWearableDisconnection() {
    FlowKt.j(AppModule.userSelectedTrackerPreference.listenToWearableDisconnectedPopup())
        .collectLatest { value -> wearableDisconnectionCollector(value) }
}
