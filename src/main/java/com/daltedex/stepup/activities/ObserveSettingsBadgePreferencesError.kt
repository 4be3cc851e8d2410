/*
 * Records an error from observing the settings badge preferences under the RECAP tag, with the
 * throwable's message.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

fun observeSettingsBadgePreferencesError(t: Throwable) {
    recordException(
        LoggingTag.RECAP,
        t,
        "observeSettingsBadgePreferences:${t.message}",
        true,
        null
    )
}
