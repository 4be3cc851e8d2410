package com.daltedex.stepup.activities

import androidx.lifecycle.ViewModel

/**
 * State of the Health Connect connection screen that outlives a configuration change.
 */
class HealthConnectActivityViewModel : ViewModel() {
    /** Set once the user chose to disconnect the current tracker from the denied dialog. */
    var trackerDisconnected: Boolean = false
}
