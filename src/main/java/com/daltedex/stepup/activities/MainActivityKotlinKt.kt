/*
 * Extension functions that drive MainActivity: switching bottom tabs by detaching and attaching
 * tagged fragments, opening the sharing screen for the current group, showing a delayed
 * interstitial ad, a store update dialog, a signed-in welcome overlay and a delayed invite dialog.
 * selectTab is the core: it dismisses open dialogs, swaps fragments in one transaction, then
 * updates currentTab, the view model's selected tab and spotlight, and the enabled state of the
 * back callback. The ad and invite functions check the activity's state again after their delays,
 * since it can change while they wait.
 */
@file:JvmName("MainActivityKotlinKt")

package com.daltedex.stepup.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.hostComposeDialog
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.fragments.alerts.AlertsFragment
import com.daltedex.stepup.fragments.history.HistoryFragment
import com.daltedex.stepup.fragments.inbox.InboxFragment
import com.daltedex.stepup.fragments.leaderboard.LeaderboardFragment
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.TabArgsReceiver
import com.daltedex.stepup.navigation.dismissDialogsRecursively
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity
import com.daltedex.stepup.utlities.AdsManager
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.utlities.dialogTags
import com.daltedex.stepup.utlities.isContextFinishing
import com.daltedex.stepup.utlities.showInviteDialog
import com.daltedex.stepup.utlities.showOverlayMessage
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

var contentFragmentTag: String? = null

internal fun MainActivity.openSharingUpdates() {
    // groupId is added only when a group is selected; dayType is always passed, as its enum name
    // string.
    val groupId = GroupsState.currentGroup?.userGroup?.groupId
    val dayType = GroupsState.currentDayType
    val intent =
        Intent(this, SharingUpdatesActivity::class.java).apply {
            groupId?.let { gid -> putExtra("groupId", gid) }
            putExtra("dayType", dayType.name)
        }
    startActivity(intent)
}

/**
 * @param [triggerNavBackPrompts] If true, every time you click the home tab, it will trigger nav back prompts
 */
internal fun MainActivity.selectTab(
    tab: MainTab,
    args: Bundle? = null,
    caller: String,
    triggerNavBackPrompts: Boolean = true,
) {
    val tabTag = tab.fragmentTag
    val manager = supportFragmentManager

    if (AppModule.isFeatureEnabled) {
        logInfo(
            LoggingTag.APP,
            "D:launch_flow:selectTab caller:$caller triggerNavBackPrompts:$triggerNavBackPrompts " +
                    "now:$currentTab To:$tab",
        )
    }
    // Read before currentTab is overwritten; null on the first selection, which skips dismissing a
    // previous tab's dialogs and suppresses the nav-back prompts below.
    val previousTab = currentTab
    // Reselecting the tab already shown does no fragment work and only forwards args to it in the
    // else branch.
    if (tab != previousTab) {
        previousTab?.let { previous ->
            manager.findFragmentByTag(previous.fragmentTag)?.let { fragment ->
                fragment.dismissDialogsRecursively()
            }
        }
        // Each activity-level dialog found by tag is dismissed, its pending transaction run at
        // once, and the top back stack entry popped, so the tab transaction below starts with
        // those dialogs gone.
        dialogTags.forEach { dialogTag ->
            (manager.findFragmentByTag(dialogTag) as? DialogFragment)?.let { dialog ->
                dialog.dismiss()
                manager.executePendingTransactions()
                manager.popBackStackImmediate()
            }
        }

        // Every tab fragment other than the target is detached and capped at STARTED in this one
        // transaction; tabs never created are skipped by the null-safe lookup.
        val transaction = manager.beginTransaction()
        for (otherTab in MainTab.entries) {
            if (otherTab != tab) {
                val otherTabTag = otherTab.fragmentTag
                manager.findFragmentByTag(otherTabTag)?.let { otherTabFragment ->
                    transaction.detach(otherTabFragment)
                    transaction.setMaxLifecycle(otherTabFragment, Lifecycle.State.STARTED)
                }
            }
        }

        // A fragment already registered under the tag is reused and only reattached; otherwise a
        // new one is built and added to R.id.container under that tag. Example: the first visit to
        // STATS creates HistoryFragment, a later visit finds it by tag and attaches it.
        val existingFragment = manager.findFragmentByTag(tabTag)
        val fragment =
            existingFragment
                ?: when (tab) {
                    MainTab.HOME -> LeaderboardFragment()
                    MainTab.STATS -> HistoryFragment()
                    MainTab.GROUPS -> InboxFragment()
                    MainTab.CLUBS -> AlertsFragment()
                    MainTab.PROFILE -> SettingsFragment()
                }.apply {
                    // Bundle(args) gives the fragment its own bundle with the same entries; an
                    // empty bundle is not set as arguments.
                    if (args != null && !args.isEmpty) {
                        arguments = Bundle(args)
                    }
                    transaction.add(R.id.container, this, tabTag)
                }
        if (existingFragment != null) {
            transaction.attach(fragment)
        }
        // Only the selected fragment may reach RESUMED; commit is asynchronous, so the state
        // updates below run before the transaction is applied.
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        transaction.commit()

        currentTab = tab
        with(viewModel) {
            spotlightType.apply {
                if (tab != MainTab.HOME) {
                    // Leaving home clears an AUTO_DISMISS spotlight; any other spotlight value is
                    // kept across the switch.
                    if (value == SharingSpotlightType.AUTO_DISMISS) {
                        value = SharingSpotlightType.NONE
                    }
                }
            }
            selectedTab.value = tab
        }
        // The back press is intercepted only away from home, where BottomTabsBackCallback returns
        // to home; on home this callback stands aside.
        bottomTabsBackCallback.isEnabled = tab != MainTab.HOME

        // Prompts fire only when arriving at home from another tab, never on the first selection,
        // and only when the caller asked for them.
        if (triggerNavBackPrompts && tab == MainTab.HOME) {
            if (previousTab != null) {
                viewModel.showPromptsOnNavBackIfConditionsAreMet("selectTabHome")
            }
        }

        // Arguments of a newly created tab fragment were already set on it above.
        if (existingFragment != null && args != null && !args.isEmpty && fragment is TabArgsReceiver) {
            fragment.receiveTabArgs(args)
        }
    } else {
        // Same tab again: nothing is detached or committed; non-empty args reach the fragment only
        // if it implements TabArgsReceiver.
        val fragment = manager.findFragmentByTag(tabTag)
        if (fragment != null && args != null && !args.isEmpty && fragment is TabArgsReceiver) {
            fragment.receiveTabArgs(args)
        }
    }
}

/**
 * isAdAvailable is set true up front and reset to false on every path that does not reach show,
 * including a thrown error; once show is called it is left true here.
 */
internal fun MainActivity.showInterstitialAdAfterDelay(delayMs: Long) {
    if (interstitialAd != null && !isContextFinishing()) {
        AdsManager.isAdAvailable = true
        // Cancellation of the lifecycle scope during the delay arrives as an exception, so the
        // catch also resets the flag before rethrowing.
        lifecycleScope.launchMainWithGlobalExceptionHandler(
            {
                val ad =
                    try {
                        // Example: delayMs of 0 or below skips the wait; 2000 waits two seconds,
                        // after which the ad, finishing state and login flow are read again
                        // because any may have changed.
                        if (delayMs > 0) delay(delayMs.milliseconds)
                        val localIsFinishing = this@showInterstitialAdAfterDelay.isContextFinishing()
                        val isLoading = isLoginFlowActive.get()
                        val currentAd = interstitialAd
                        val isAdNull = currentAd == null
                        if (currentAd == null || localIsFinishing || isLoading) {
                            if (AppModule.isFeatureEnabled) {
                                logInfo(
                                    LoggingTag.ADS,
                                    "D:showInterstitialAdAfterDelay:skipped: " +
                                            "isAdNull:$isAdNull finishing:$localIsFinishing isLoading:$isLoading",
                                )
                            }

                            AdsManager.isAdAvailable = false
                            return@launchMainWithGlobalExceptionHandler
                        }
                        currentAd
                    } catch (ex: Throwable) {
                        AdsManager.isAdAvailable = false
                        throw ex
                    }
                ad.show(this@showInterstitialAdAfterDelay)
            },
            LoggingTag.ADS,
            "Main:showInterstitialAdAfterDelay",
        )
    } else {
        // No ad loaded or the activity is finishing at call time, so nothing is scheduled.
        AdsManager.isAdAvailable = false
    }
}

// region show build update

internal fun Activity.showBuildUpdateAlert(type: OldBuildAlertType) {
    // Nothing is shown once the activity is finishing.
    if (isFinishing) return

    val storeUrl = String.format("market://details?id=%1s", packageName)

    val sharedAlert =
        when (type) {
            // Alert and PushNotification share one dialog with fixed texts and a remind button;
            // the update button hands the store URI to the type's showAppStore.
            OldBuildAlertType.Alert, OldBuildAlertType.PushNotification ->
                ComposeAlertDialogVo(
                    title = getString(R.string.upgrade_success_alert_title),
                    message = getString(R.string.upgrade_success_alert_body),
                    positiveButtonText = getString(R.string.upgrade_success_alert_update_action),
                    positiveButtonLambda = {
                        type.showAppStore(
                            this,
                            storeUrl,
                        )
                    },
                    negativeButtonText = getString(R.string.upgrade_success_alert_remind_action),
                )

            is OldBuildAlertType.BuildUpdatePrompt -> {
                val updateInformation = type.updateInformation
                // A reminderInterval of 1 removes the remind button and blocks dismissal by back
                // press or outside tap, leaving update as the only choice; any other value, such
                // as 7, keeps both.
                val laterOptions = updateInformation.reminderInterval != 1
                ComposeAlertDialogVo(
                    title =
                        updateInformation.title?.ifBlank { null }
                            ?: getString(R.string.upgrade_success_alert_title),
                    message =
                        updateInformation
                            .releaseDescription
                            ?.ifBlank { null }
                            ?: getString(R.string.upgrade_success_alert_body),
                    positiveButtonText = getString(R.string.upgrade_success_alert_update_action),
                    positiveButtonLambda = { type.onOkClicked(this, storeUrl) },
                    negativeButtonText =
                        if (laterOptions) {
                            getString(
                                R.string.upgrade_success_alert_remind_action,
                            )
                        } else {
                            null
                        },
                    dismissOnBackPress = laterOptions,
                    dismissOnClickOutside = laterOptions,
                )
            }
        }
    // The analytics event is logged right after the dialog is hosted, tagged with the type's
    // typeName as Source.
    hostComposeDialog(this, sharedAlert)
    AppModule.firebaseAnalyticsHelper.logEvent("BuildUpdate_A", bundleOf("Source" to type.typeName))
}

// endregion

// region show welcome message

/**
 * Shows the welcome overlay on the leaderboard for a signed-in user, worded by [friendsCount].
 * Waits a short time before putting up the overlay.
 */
internal suspend fun MainActivity.showWelcomeMessage(friendsCount: Int) {
    // ifBlank turns a whitespace-only name into an empty string before it fills the stranger
    // message.
    val userName = UserData.userName.ifBlank { "" }
    val message =
        when {
            friendsCount <= 0 -> {
                getString(
                    R.string.logged_out_welcome_msg_stranger,
                    userName,
                )
            }

            friendsCount == 1 ->
                getString(
                    R.string.logged_out_welcome_msg_only_one_friend,
                )

            friendsCount == 2 -> {
                getString(
                    R.string.logged_out_welcome_msg_two_friends,
                    friendsCount,
                )
            }

            else -> {
                getString(
                    R.string.logged_out_welcome_msg_multiple_friends,
                    friendsCount,
                )
            }
        }
    // The overlay appears 1.5 seconds after the call and the event is logged 3.5 seconds later; a
    // cancellation in either wait skips the logging.
    delay(1500)
    showOverlayMessage(message)
    delay(3500)
    // firstInstallTime is passed to AppUtils.convertToTimeUnit once for seconds and once for days;
    // NumFriends is read from preferences, not taken from friendsCount.
    AppModule.firebaseAnalyticsHelper.logEvent(
        "FirstLeaderboardView_A",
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
            "NumFriends" to AppModule.sharedPreferencesWrapper.getIntOrDefault("NumFriends", 0),
            "AppActivates" to AppPref.getAppActivatesPref(),
        ),
    )
}

// endregion

// region delay invite dialog

internal suspend fun MainActivity.showPendingInviteFriendDialog() {
    // After 300 ms the invite dialog is shown only if the activity is still at least RESUMED;
    // otherwise this request is dropped.
    delay(300.milliseconds)
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        showInviteDialog()
    }
}

// endregion
