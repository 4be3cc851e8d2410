/*
 * Forwards each distinct wearable-disconnected popup value to wearableDisconnectionCollector,
 * cancelling any unfinished handling when a newer value arrives.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun MainActivityViewModel.observeWearableDisconnection() {
    AppModule.userSelectedTrackerPreference.listenToWearableDisconnectedPopup().distinctUntilChanged()
        .collectLatest { value -> wearableDisconnectionCollector(value) }
}
