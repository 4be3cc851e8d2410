/*
 * Combines two preference flags into the view model's recapMonthlyStatsState and keeps updating it
 * while it collects.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.utlities.listenKey
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine

// The settings badge shows while recap data exists and settings have not been tapped yet
suspend fun observeSettingsBadgePreferences(outer: MainActivityViewModel) {
    // combine emits only after both keys have emitted, and distinctUntilChanged drops repeated
    // pairs; e.g. (true, false) sets the state to true, and a later (true, true) sets it to false.
    combine(
        AppModule.sharedPreferencesWrapper.preferences.listenKey("has_enough_data_for_2025_recap"),
        AppModule.sharedPreferencesWrapper.preferences.listenKey("has_tapped_settings_for_recap")
    ) { hasEnoughData, hasTappedSettings ->
        Pair(hasEnoughData, hasTappedSettings)
    }.distinctUntilChanged().collectLatest { (hasEnoughData, hasTappedSettings) ->
        outer.recapMonthlyStatsState.value = hasEnoughData && !hasTappedSettings
    }
}
