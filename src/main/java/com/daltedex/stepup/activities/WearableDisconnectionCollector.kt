package com.daltedex.stepup.activities

import com.daltedex.stepup.postEvent

internal suspend fun MainActivityViewModel.wearableDisconnectionCollector(value: String) {
    // Each value is passed to readyState unchanged, as a posted event.
    readyState.postEvent(value)
}
