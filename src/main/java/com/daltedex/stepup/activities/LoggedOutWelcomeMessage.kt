/*
 * Shows a generic welcome overlay to a logged-out user when today's friends leaderboard has
 * entries, then marks it shown and logs an analytics event.
 */
package com.daltedex.stepup.activities

import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.showOverlayMessage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Shows the message for a user that is not logged in but has the 'Today' -> 'Friends'
 * leaderboard loaded.
 */
internal suspend fun MainActivity.showLoggedOutWelcomeMessage() {
    delay(1600)
    val leaderboardSize = withContext(Dispatchers.IO) { countFriendsLeaderboardToday() }
    // The entry count is read on the IO dispatcher; with zero entries nothing is shown and
    // shownLoggedOutWelcome stays unchanged.
    if (leaderboardSize == 0) return
    showOverlayMessage(
        getString(R.string.logged_out_welcome_msg_generic),
    )
    // The flag is set only after the overlay has been up for five seconds, so a cancellation
    // during this wait leaves it unset and skips the event.
    delay(5000)
    AppPref.shownLoggedOutWelcome = true
    AppModule.firebaseAnalyticsHelper.logEvent(
        "FirstLoggedOutLeaderBoardView_A",
        bundleOf(
            "SecsSinceInstall" to
                AppUtils
                    .convertToTimeUnit(
                        packageManager.getPackageInfo(packageName, 0).firstInstallTime,
                        TimeUnit.SECONDS,
                    ).toInt(),
            "DaysSinceInstall" to
                AppUtils
                    .convertToTimeUnit(
                        packageManager.getPackageInfo(packageName, 0).firstInstallTime,
                        TimeUnit.DAYS,
                    ).toInt(),
            "AppActivates" to AppPref.getAppActivatesPref(),
        ),
    )
}
