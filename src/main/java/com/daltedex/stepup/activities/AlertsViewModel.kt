package com.daltedex.stepup.activities

import androidx.lifecycle.ViewModel

/**
 * Paging state of the alerts list; AlertsFragment and its callbacks read and set the fields.
 */
class AlertsViewModel : ViewModel() {
    @JvmField var isLoaded = false
    @JvmField var hasMore = true
    @JvmField var isLoadingMore = false
}
