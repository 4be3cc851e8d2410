/*
 * Resets the recap flags kept in shared preferences, so the fetched, popup-shown, enough-data and
 * settings-tapped states all read false afterwards.
 */
package com.daltedex.stepup.recap.repo

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo

object RecapRepository {
    fun clear() {
        // Only the log line depends on the feature check; the four resets below run either way.
        if (AppModule.isFeatureEnabled()) logInfo(LoggingTag.RECAP, "D:recap:clear")
        AppModule.sharedPreferencesWrapper.putBoolean("is_2025_recap_fetched", false)
        AppModule.sharedPreferencesWrapper.putBoolean("is_show_2025_recap_popup_shown", false)
        AppModule.sharedPreferencesWrapper.putBoolean("has_enough_data_for_2025_recap", false)
        AppModule.sharedPreferencesWrapper.putBoolean("has_tapped_settings_for_recap", false)
    }
}
