package com.daltedex.stepup.recap

import androidx.lifecycle.MutableLiveData
import com.daltedex.stepup.SingleEvent
import com.daltedex.stepup.activities.RecapCommand
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.recap.models.RecapPeriod
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the recap of the period picked in the period picker; a failure clears loading and shows
 * the no-internet message.
 */
internal class RecapPeriodCallback(
    private val scope: CoroutineScope,
    private val data: MutableLiveData<SingleEvent<RecapCommand>>
) : (RecapPeriod) -> Unit {
    override fun invoke(period: RecapPeriod) {
        scope.launchIO(
            { RecapEntryManager.fetchAndOpenRecapForPeriod(data, period) },
            { throwable -> RecapEntryManager.onFetchAndOpenRecapForPeriodFailed(data, period, throwable) }
        )
    }
}
