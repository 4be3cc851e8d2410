/*
 * Picks at most one prompt to show when the main screen launches. It checks candidates in a fixed
 * priority order and returns at the first one that fires, so a higher prompt always suppresses
 * every lower one for that launch. Most prompts are requested by sending a MainActivityUICommand
 * through sendUICommand, and the UI renders them. The recap, feature-promotion, review and
 * enable-ads steps are handed to helpers whose Boolean or null result decides whether the flow
 * stops. Every log line is gated by AppModule.isFeatureEnabled(), so disabling it changes no
 * decision.
 */
package com.daltedex.stepup.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.foregroundService.StepListenerHelper
import com.daltedex.stepup.fragments.subscription.PromptManager
import com.daltedex.stepup.friends.HiddenFriendsMigration
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.rating.RatingTier
import com.daltedex.stepup.rating.TierType
import com.daltedex.stepup.utlities.AdHelper
import com.daltedex.stepup.utlities.AdsManager
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import unnamed.logWithTag

/**
 * Runs in a coroutine because it suspends in the two-second delays and in any helpers that
 * suspend. Every branch ends in a return or the end of the function, so at most one command is
 * sent per call.
 */
suspend fun MainActivityViewModel.showPromptsOnLaunchIfConditionsAreMet() {
    val tag = LoggingTag.APP

    if (AppModule.isFeatureEnabled()) {
        logInfo(tag, "D:launch_flow:showPromptsOnLaunchIfConditionsAreMet:OnLaunch")
    }

    // The hidden-friends migration is checked before anything else. If handleHiddenFriendsNextStep
    // returns true, the launch flow ends there; otherwise the normal checks continue.
    if (HiddenFriendsMigration.isPending()) {
        val next = HiddenFriendsMigration.run(false)
        if (handleHiddenFriendsNextStep(next)) return
    }

    val trackerSelected = AppModule.userSelectedTrackerPreference.getSelectedTracker().type
    // An exact, case-sensitive match on the tracker type string. Fitbit users get only the
    // migration popup, because every later check lives in the else branch.
    if (trackerSelected == "fitbit") {
        // Only for users currently on Fitbit, we want to show the Health Connect Migration Popup
        if (AppModule.isFeatureEnabled()) {
            logInfo(tag, "D:launch_flow:Showing Fitbit to Health Connect migration popup")
        }
        // delay is cancellable, so if the coroutine is cancelled during these two seconds, no
        // popup command is sent.
        delay(2.seconds)
        sendUICommand(MainActivityUICommand.ShowFitbitToHealthConnectMigrationPopup())
    } else {
        if (AppModule.isFeatureEnabled()) {
            logInfo(tag, "D:launch_flow:Showing Fitbit to Health Connect migration popup:None")
        }

        // When notification permission still needs requesting, the step listener prompt wins and
        // nothing below runs on this launch.
        if (StepListenerHelper.shouldRequestNotificationPermission()) {
            sendUICommand(MainActivityUICommand.ShowEnableStepListenerPrompt)
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:Showing step listener prompt")
            }
            return
        }

        if (AppModule.isFeatureEnabled()) {
            logInfo(tag, "D:launch_flow:Showing step listener prompt:None")
        }

        // Installs first made on build 463 or earlier are treated as having seen the login welcome
        // without reading the preference. For example, build 400 gives true, while build 500 reads
        // "shownLoginWelcome", defaulting to false.
        val safeSeen = if (AppPref.initialInstallBuild <= 463) {
            true
        } else {
            AppModule.sharedPreferencesWrapper.getBooleanOrDefault("shownLoginWelcome", false)
        }

        // True once the sync-wearable popup has been shown; an absent key counts as not shown.
        val shownSync = AppModule.sharedPreferencesWrapper.getBooleanOrDefault("showSyncWearableFREPopup", false)
        // Any tracker outside PHONE, NOT_SET and NEVER_SET counts as a connected wearable.
        val trackerConnected = AppModule.userSelectedTrackerPreference.getSelectedTracker() !in
            setOf(TrackerType.PHONE, TrackerType.NOT_SET, TrackerType.NEVER_SET)

        // Example: safeSeen true, shownSync false and tracker PHONE give trackerConnected false,
        // so the popup is shown. A connected tracker or an earlier showing suppresses it.
        val shouldShowSyncPopup = safeSeen && !shownSync && !trackerConnected
        if (shouldShowSyncPopup && AppModule.isFeatureEnabled()) {
            logWithTag(
                "D:", "shouldShowSyncWearableFREPopup:" +
                        "shownLoginWelcome:$safeSeen:shownSyncWearable:$shownSync:trackerIsConnected:$trackerConnected", tag
            )
        }
        if (shouldShowSyncPopup) {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:Showing sync wearable popup")
            }
            sendUICommand(MainActivityUICommand.ShowSyncWearableFREPopup())
            return
        } else {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:Showing sync wearable prompt:None")
            }
        }

        // Only logged-in email users are considered. A blank name (for example "   ") or the
        // literal "nullOrEmpty" sends them to edit their profile; any other login type never is.
        val shouldTakeToEditProfile: Boolean = if (UserRepository.isLoggedIn()) {
            val userName: String = UserData.userName

            UserData.userLoginType == "email" && (userName.isBlank() || userName == "nullOrEmpty")
        } else {
            false
        }

        if (shouldTakeToEditProfile) {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:Main:EditProfileActivity:firstName is blank")
            }
            sendUICommand(MainActivityUICommand.TakeUserToEditProfile())
            return
        } else {
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:launch_flow:Main:EditProfileActivity:firstName is not blank:None")
            }

            // The recap helper triggers its own UI; a true result just means a recap took this
            // launch's slot.
            val showedRecap = checkAndTriggerAllRecaps()
            if (showedRecap) {
                if (AppModule.isFeatureEnabled()) {
                    logInfo(tag, "D:launch_flow:Showing recap popup")
                }
                return
            } else {
                if (AppModule.isFeatureEnabled()) {
                    logInfo(tag, "D:launch_flow:Showing recap prompt:None")
                }

                // A non-null result means the promotion helper handled a popup; no command is sent
                // from here.
                if (getPromotionalFeatures() != null) {
                    if (AppModule.isFeatureEnabled()) {
                        logInfo(tag, "D:launch_flow:Showing feature promotion popup:chatPhotosAndGifsFeaturePopupShown")
                    }
                    return
                } else {
                    if (AppModule.isFeatureEnabled()) {
                        logInfo(tag, "D:launch_flow:Showing feature promotion prompt:None")
                    }
                    // Requests a TIER3 review with origin "AppLaunch_A". True means a review was
                    // requested and the flow stops; false falls through to the paywall decision.
                    if (!AppModule.reviewPlatformContract.requestInAppReview(
                            ShowInAppReviewPopupRequest(RatingTier.TIER3, "AppLaunch_A")
                        )
                    ) {
                        if (AppModule.isFeatureEnabled()) {
                            logInfo(tag, "D:launch_flow:Showing rating prompt:None")
                        }
                    } else {
                        if (AppModule.isFeatureEnabled()) {
                            logInfo(tag, "D:launch_flow:Showing rating popup")
                        }
                        return
                    }

                    // Show paywall if they should be bucketed into a new paywall group
                    if (!PromptManager.isPaywallEligible(TierType.TIER2)) {
                        if (AppModule.isFeatureEnabled()) {
                            logInfo(tag, "D:launch_flow:Showing paywall prompt:None")
                        }

                        // Every path in this not-eligible branch returns, so the paywall below is
                        // reached only when the user is eligible for TIER2.
                        val shouldEnableAds = maybeEnableAdsAndInit("promptLaunch")
                        if (shouldEnableAds) {
                            if (AppModule.isFeatureEnabled()) {
                                logInfo(tag, "D:launch_flow:Showing enable ads popup")
                            }
                            return
                        } else {
                            if (AppModule.isFeatureEnabled()) {
                                logInfo(tag, "D:launch_flow:Showing enable ads prompt:None")
                            }
                        }

                        // An interstitial is considered only when ads are enabled, the
                        // remote-config flag "interstitialAdsEnabled" is true, AdsManager is not
                        // yet initialized, and the launch timing check passes.
                        val remoteConfig = FirebaseRemoteConfig.getInstance()
                        if (AdHelper.areAdsEnabled(AppModule.getApplicationContext()) && remoteConfig.getBoolean("interstitialAdsEnabled")) {
                            if (!AdsManager.initialized) {
                                val context = AppModule.getApplicationContext()
                                val calledFrom = CalledFrom.LAUNCH
                                if (AdHelper.isTimeToShowInterstitialAdOnLaunch(context)) {
                                    if (AppModule.isFeatureEnabled()) {
                                        logInfo(LoggingTag.ADS, "D:launch_flow:ShowInterstitialAdIfEnabled:doOnResume")
                                    }
                                    // Show Interstitial Ad if enabled
                                    sendUICommand(MainActivityUICommand.ShowInterstitialAdIfEnabled(calledFrom, "promptLaunch", "AppLaunch", 3000L))
                                    return
                                }
                            }
                        }
                        // Reached when any interstitial condition fails; the function then ends
                        // with no prompt.
                        if (AppModule.isFeatureEnabled()) {
                            logInfo(LoggingTag.ADS, "D:launch_flow:ShowInterstitialAdIfEnabled:doOnResume - not eligible")
                        }
                        return
                    } else {
                        if (AppModule.isFeatureEnabled()) {
                            logInfo(tag, "D:launch_flow:Showing paywall popup")
                        }
                    }

                    // Only paywall-eligible users get here. They wait two seconds, then receive a
                    // TIER2 paywall tagged "AppLaunch_A" with this function's name as its source.
                    delay(2.seconds)
                    // Show Paywall to user
                    sendUICommand(MainActivityUICommand.ShowPaywallPromptWith(RatingTier.TIER2, "AppLaunch_A", false,
                        "showPromptsOnLaunchIfConditionsAreMet"))
                    return
                }
            }
        }
    }
}
