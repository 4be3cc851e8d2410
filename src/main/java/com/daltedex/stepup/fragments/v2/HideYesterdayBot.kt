/*
 * Hides the yesterday bot: it saves the hidden flag in preferences, emits a hidden state with
 * steps and cutoff cleared, then logs the hide as a blocked friend for analytics. The launcher
 * runs this in a given scope with a global exception handler.
 */
@file:JvmName("HideYesterdayBotKt")

package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotState
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.CoroutineScope

internal suspend fun hideYesterdayBot() {
    // Written first, so the saved flag stays set even if the emit or the analytics call throws.
    AppPref.yesterdayBotHidden = true
    UserRepository.yesterdayBotState.emit(
        YesterdayBotState(isHidden = true, steps = null, cutoffTimeStamp = null)
    )
    FirebaseAnalyticsHelperKotlin.logBlockedFriend(
        id = "local_yb_id",
        type = "HideBot",
        source = "Leaderboard",
    )
}

/**
 * Hides the bot in scope; errors are reported under GROUPS.
 */
fun launchHideYesterdayBot(scope: CoroutineScope) {
    scope.launchIOWithGlobalExceptionHandler({ hideYesterdayBot() }, LoggingTag.GROUPS, "Error while hiding yesterday bot")
}
