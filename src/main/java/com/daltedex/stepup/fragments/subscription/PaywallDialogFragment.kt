/*
 * Shows a subscription paywall as a full-width dialog whose body is a Compose screen driven by
 * PayWallViewModel. The companion's showPaywall checks Play Services availability and paywall
 * readiness first, reporting to Crashlytics when it holds the dialog back, then packs the flags
 * into fragment arguments and shows the dialog. Once the view exists, the fragment logs prompt
 * analytics at most once per saved-state lifetime and updates the stored prompt date and count,
 * then collects view-model events to dismiss itself. onStart and onStop toggle
 * AppPref.isInitialized around the visible period.
 */
package com.daltedex.stepup.fragments.subscription

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepeventmanager.EventManager
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.launch
import unnamed.logWithTag

class PaywallDialogFragment : DialogFragment() {

    /**
     * Scoped to this fragment, so its savedStateHandle outlives configuration changes and carries
     * the analyticsSent flag across recreation.
     */
    private val viewModel: PayWallViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionDialogContent(
                    viewModel = viewModel,
                    onDismiss = { dismiss() }
                )
            }
        }
    }

    /**
     * The window is stretched to full width with wrapped height, and given a transparent
     * background so only the Compose content shows.
     */
    override fun onStart() {
        super.onStart()
        // showPaywall reads this flag back as isSupportUsPromptPendingToShow in its diagnostics.
        AppPref.isInitialized = true
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Runs on every stop, including when the host goes to the background, not only on dismissal,
     * so PAYWALL_DISMISS can fire more than once per dialog.
     */
    override fun onStop() {
        super.onStop()
        AppPref.isInitialized = false
        EventManager.instance.dispatchEvent("PAYWALL_DISMISS", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logToCrashlytics(LoggingTag.IAP, "Paywall onCreate")

        // A missing key reads as false. The flag is set before any logging so a recreated fragment
        // skips this whole block.
        val analyticsSent = viewModel.savedStateHandle.get<Boolean>("analyticsSent") ?: false
        if (!analyticsSent) {
            viewModel.savedStateHandle["analyticsSent"] = true
            // Takes a single snapshot of the UI state; later state changes do not affect the
            // analytics below.
            val state = viewModel.uiStateFlow.value
            if (!state.removeAds) {
                // Reports a prompt shown on the same calendar day as the previous one
                try {
                    // Dates are compared in the device's default zone: a previous prompt at 09:00
                    // and this one at 21:00 on the same date is reported, while 23:50 yesterday
                    // followed by 00:10 today is not.
                    val now = System.currentTimeMillis()
                    val lastShown = AppPref.lastSupportUsPromptDate2
                    if (lastShown != null) {
                        val zone = ZoneId.systemDefault()
                        if (Instant.ofEpochMilli(lastShown).atZone(zone).toLocalDate() ==
                            Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
                        ) {
                            // The inner catch covers failures while building the custom keys or
                            // reporting; the outer catch covers failures reading the stored date.
                            try {
                                recordException(
                                    LoggingTag.IAP,
                                    IllegalStateException("SupportUsPromptShown fired more than once on the same calendar day"),
                                    "SupportUsPromptShown fired more than once on the same calendar day",
                                    customKeys = SupportUsPromptShownMonitor.buildPromptAnalytics(state, now, lastShown)
                                )
                            } catch (e: Exception) {
                                recordException(
                                    LoggingTag.IAP,
                                    e,
                                    "SupportUsPromptShownMonitor:reportDuplicateSameDay failed",
                                    true,
                                    null
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    recordException(
                        LoggingTag.IAP,
                        e,
                        "SupportUsPromptShownMonitor:onSupportUsPromptAboutToBeShown failed",
                        true,
                        null
                    )
                }
            }
            val analyticsHelper = AppModule.firebaseAnalyticsHelper
            // A null tierType becomes 0, and a 0 tier leaves the Type parameter out.
            val tier = state.tierType?.tierNumber ?: 0
            val bundle = Bundle()
            FirebaseAnalyticsHelperKotlin.addCommonParams(bundle)
            // This is the count before this prompt, because the increment happens at the end:
            // after 2 earlier prompts, Count is "2" and the preference then becomes 3.
            bundle.putString("Count", AppPref.numSupportUsPromptsShown2.toString())
            bundle.putString("Source", state.analyticsSource)
            if (tier != 0) {
                bundle.putString("Type", tier.toString())
            }
            // The same day count goes under DaysSinceLastPrompt for remove-ads and under Metadata
            // otherwise; a null count adds neither.
            if (state.removeAds) {
                AppPref.daysSinceLastSupportUsPrompt?.let {
                    bundle.putString("DaysSinceLastPrompt", it.toString())
                }
            } else {
                AppPref.daysSinceLastSupportUsPrompt?.let {
                    bundle.putString("Metadata", it.toString())
                }
            }
            // A reprompt logs SupportUsPromptShown and then SupportUsRepromptShown with the same
            // bundle. A remove-ads reprompt therefore never logs RemoveAdsTapped.
            var eventName = if (state.removeAds) "RemoveAdsTapped" else "SupportUsPromptShown"
            if (state.isReprompt) {
                analyticsHelper.logEvent("SupportUsPromptShown", bundle)
                eventName = "SupportUsRepromptShown"
            }
            analyticsHelper.logEvent(eventName, bundle)
            // The user property is set only for a first, non-reprompt support prompt.
            if (!state.removeAds && !state.isReprompt) {
                FirebaseAnalytics.getInstance(requireContext()).setUserProperty("SupportUsPromptShown", true.toString())
            }
            // This runs after the same-day check has read the previous date; updating it earlier
            // would make that check always match today.
            if (!state.removeAds) {
                AppPref.lastSupportUsPromptDate2 = System.currentTimeMillis()
                AppPref.numSupportUsPromptsShown2++
            }
        }

        // Events are collected only while the view is at least STARTED, and collection restarts
        // after each restart.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect {
                    if (it is SubscriptionEvent.Dismiss) dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Returns false when the dialog is held back and true once the show transaction has been
         * committed, which does not mean it is already on screen. Play Services is checked before
         * readiness.
         */
        fun showPaywall(
            activity: FragmentActivity,
            removeAds: Boolean,
            source: String,
            isReprompt: Boolean,
            tierType: Int,
            monitorReason: String
        ): Boolean {
            // Both the normal path and the catch return false, so a failure inside recordException
            // still blocks the paywall.
            if (!StepUpRepository.isGooglePlayServicesAvailable()) {
                if (AppModule.isFeatureEnabled()) {
                    logInfo(LoggingTag.IAP, "D:User is on non GSM device")
                }
                try {
                    recordException(
                        LoggingTag.IAP,
                        IllegalStateException("Paywall not shown: isGmsCompatibleDevice returned false"),
                        "Paywall not shown: isGmsCompatibleDevice returned false",
                        customKeys = PaywallBlockedByGmsMonitor.buildAnalyticsParams(
                            removeAds,
                            source,
                            isReprompt,
                            tierType,
                            monitorReason
                        )
                    )
                    return false
                } catch (e: Exception) {
                    recordException(
                        LoggingTag.IAP,
                        e,
                        "PaywallBlockedByGmsMonitor:onPaywallBlockedByNonGmsDevice failed",
                        true,
                        null
                    )
                    return false
                }
            }
            // When not ready, this refreshes product details or initializes billing so a later
            // call may succeed. Only a reprompt stops here: for example, removeAds=true with
            // isReprompt=false reports the problem and still shows the dialog.
            if (!AppModule.iapPlatformContract.isPayWallReadyToShow()) {
                logInfo(LoggingTag.IAP, "Paywall is not ready:$monitorReason")
                if (AppModule.iapPlatformContract.isBillingClientReady()) {
                    AppModule.iapPlatformContract.refreshProductDetails()
                } else {
                    AppModule.iapPlatformContract.initialize()
                }
                if (!removeAds && !isReprompt) {
                    // payWallReadyToShow and billingClientReady are read again here, so they
                    // reflect the state after the refresh or initialize call above.
                    recordException(
                        LoggingTag.IAP,
                        IllegalStateException("productDetailsMissing from source firstPrompt"),
                        customKeys = mapOf(
                            "triggerSource" to source,
                            "tier" to tierType,
                            "callerForLogging" to monitorReason,
                            "isSupportUsPromptPendingToShow" to AppPref.isInitialized,
                            "numSupportUsPromptsShown" to AppPref.numSupportUsPromptsShown2,
                            "payWallReadyToShow" to AppModule.iapPlatformContract.isPayWallReadyToShow(),
                            "billingClientReady" to AppModule.iapPlatformContract.isBillingClientReady()
                        )
                    )
                }
                if (removeAds) {
                    recordException(
                        LoggingTag.IAP,
                        IllegalStateException("productDetailsMissing from source RemoveAds"),
                        customKeys = mapOf(
                            "triggerSource" to source,
                            "tier" to tierType,
                            "callerForLogging" to monitorReason,
                            "isSupportUsPromptPendingToShow" to AppPref.isInitialized,
                            "numSupportUsPromptsShown" to AppPref.numSupportUsPromptsShown2,
                            "payWallReadyToShow" to AppModule.iapPlatformContract.isPayWallReadyToShow(),
                            "billingClientReady" to AppModule.iapPlatformContract.isBillingClientReady()
                        )
                    )
                }
                if (isReprompt) {
                    recordException(
                        LoggingTag.IAP,
                        IllegalStateException("productDetailsMissing from source rePrompt"),
                        customKeys = mapOf(
                            "triggerSource" to source,
                            "tier" to tierType,
                            "callerForLogging" to monitorReason,
                            "isSupportUsPromptPendingToShow" to AppPref.isInitialized,
                            "numSupportUsPromptsShown" to AppPref.numSupportUsPromptsShown2,
                            "payWallReadyToShow" to AppModule.iapPlatformContract.isPayWallReadyToShow(),
                            "billingClientReady" to AppModule.iapPlatformContract.isBillingClientReady()
                        )
                    )
                    return false
                }
            }
            val fragment = PaywallDialogFragment()
            // These keys and values mirror the showPaywall parameters; monitorReason is used only
            // for logging and is not passed on.
            fragment.arguments = Bundle().apply {
                putBoolean("remove_ads", removeAds)
                putString("source", source)
                putBoolean("from_reprompt", isReprompt)
                putInt("tier", tierType)
            }
            fragment.show(activity.supportFragmentManager, "subscription_dialog")
            // The debug log appears only when AppModule.isFeatureEnabled() is true.
            if (AppModule.isFeatureEnabled()) {
                logWithTag("D:", "Showing paywall:$monitorReason", LoggingTag.IAP)
            }
            return true
        }
    }
}
