/*
 * Recap steps are driven one command at a time: show or hide loading, offer periods to pick from,
 * start a recap for one period with optional monthly stats JSON, or report too little history or
 * no internet.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.recap.models.RecapPeriod

// Commands for the recap flow
sealed class RecapCommand {
    object ShowLoading : RecapCommand()
    object HideLoading : RecapCommand()
    data class ShowPeriodPicker(val periods: List<RecapPeriod>) : RecapCommand()
    data class TriggerRecapForPeriod(val period: RecapPeriod, val monthlyStatsJson: String?) : RecapCommand()
    object ShowNotEnoughHistory : RecapCommand()
    object ShowNoInternet : RecapCommand()
}
