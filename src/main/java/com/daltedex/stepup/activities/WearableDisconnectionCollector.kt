package com.daltedex.stepup.activities

internal suspend fun MainActivityViewModel.wearableDisconnectionCollector(value: String) {
    // Each value is passed to readyState unchanged.
    readyState.postValue(value)
}
