package com.daltedex.stepup.fragments.history

/**
 * Events the history screen shows from its view model's live data.
 */
sealed class HistoryLiveData {
    data class ShowToastEvent(val message: String) : HistoryLiveData()

    object OpenRecapHistory : HistoryLiveData()
}
