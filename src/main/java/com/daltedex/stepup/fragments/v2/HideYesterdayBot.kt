package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotState
import com.daltedex.stepup.user.UserRepository

/**
 * Hiding is saved in preferences and emitted to yesterdayBotState; analytics gets a fixed local
 * id, not a friend id.
 */
internal suspend fun hideYesterdayBot() {
    AppPref.yesterdayBotHidden = true
    UserRepository.yesterdayBotState.emit(
        YesterdayBotState(isUserHidden = true, date = null, steps = null)
    )
    FirebaseAnalyticsHelperKotlin.logBlockedFriend(
        userId = "local_yb_id",
        reason = "HideBot",
        section = "Leaderboard",
    )
}
