/*
 * A sealed hierarchy, so a when over the commands can be exhaustive; commands without a payload
 * are written either as plain classes or as data objects.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.rating.RatingTier

/**
 * One-shot actions MainActivityViewModel asks the main screen to carry out.
 */
sealed class MainActivityUICommand {
    data class ShowMonthlyRecapPopup(val month: Int, val year: Int, val data: String?) : MainActivityUICommand()

    /**
     * A plain class without fields: each instance equals only itself, so two sent commands are
     * never equal, unlike the single shared instance of a data object.
     */
    class ShowSyncWearableFREPopup : MainActivityUICommand()

    class ShowFitbitToHealthConnectMigrationPopup : MainActivityUICommand()

    data class ShowPromotionPopup(val feature: PromotionalFeatureVo) : MainActivityUICommand()

    class TakeUserToEditProfile : MainActivityUICommand()

    data class ShowPaywallPromptWith(
        val tier: RatingTier,
        val origin: String,
        val isReprompt: Boolean,
        val logSource: String,
    ) : MainActivityUICommand()

    data class EnableAds(val source: String) : MainActivityUICommand()

    data class ShowInterstitialAdIfEnabled(
        val calledFrom: CalledFrom,
        val errorString: String,
        val placement: String,
        val timeoutMs: Long,
    ) : MainActivityUICommand()

    class PrefetchInterstitialIfEligible : MainActivityUICommand()

    data class ShowLoginOverlayFRE(val caller: String) : MainActivityUICommand()

    /**
     * A data object: one shared instance, equal to itself, whose toString is its name.
     */
    data object ShowEnableStepListenerPrompt : MainActivityUICommand()

    data object ShowHiddenFriendsMigration : MainActivityUICommand()

    data object ShowTipUntilTappedSpotlight : MainActivityUICommand()

    data object OpenSharingUpdates : MainActivityUICommand()
}
