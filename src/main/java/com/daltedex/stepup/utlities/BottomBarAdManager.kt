/*
 * Owns the single bottom banner AdView. setupAds is the entry point and can be called many times;
 * the reason string is only logged. For a premium user it tears down any banner and hides the
 * bottom bar. Otherwise it checks, in order, for an existing banner, AdHelper, the remote config
 * flag and UMP consent, and then asks AdsManager to initialize before loadBanner runs. loadBanner
 * creates a hidden AdView, starts the request and adds the view to adContainer, and
 * BannerLoadCallback later makes it visible. The adView field is the shared state that turns
 * repeated calls into no-ops.
 */
package com.daltedex.stepup.utlities

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.Ad
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.BuildConfig
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.user.UserRepository
import unnamed.BannerAdCloseClickListener
import unnamed.SelectedMainTabTask
import unnamed.logWithTag

/**
 * Shows one bottom banner for non-premium users. A tap on arcView always offers the paywall for
 * the tab adRequester returns, whatever the ad state.
 */
class BottomBarAdManager(
    val activity: MainActivity,
    private val bottomBarView: View,
    private val adContainer: FrameLayout,
    arcView: View,
    val adRequester: SelectedMainTabTask
) {
    /**
     * Set by loadBanner while the ad is still loading and cleared only by the premium teardown, so
     * non-null means a banner exists, loaded or not.
     */
    private var adView: AdView? = null

    init {
        arcView.setOnClickListener(BannerAdCloseClickListener(this))
    }

    fun setupAds(reason: String) {
        if (AppModule.isDebugBuild()) {
            logWithTag("D:", "setup:Setting up ads $reason", LoggingTag.ADS)
        }
        val isUserPremium = UserRepository.isUserPremium()

        // The premium path is the only one that hides bottomBarView; the gate returns below leave
        // it as it was.
        if (isUserPremium) {
            adView?.let {
                // Remove the view from its parent
                (it.parent as? ViewGroup)?.removeView(it)

                // Detach the loaded ad and release the view before destroying the ad
                val ad: Ad? = it.ad
                it.ad = null
                it.removeAllViews()
                it.destroy()
                ad?.destroy()
            }
            // Clearing the field lets a later non-premium setupAds call build a fresh banner
            // instead of stopping at the adView check.
            adView = null
            bottomBarView.visibility = View.GONE
            return
        }

        // If we already created an adView, do nothing
        if (adView != null) {
            // Only one banner is ever created, so a call made while a banner is still loading does
            // not start a second request.
            return
        }

        // Decide if ads are allowed
        if (!AdHelper.areAdsEnabled(this.activity)) {
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.ADS, "D:BottomBarAdManager: ads not enabled")
            }
            return
        }

        // Check remote config
        if (!FirebaseRemoteConfig.getInstance().getBoolean("bannerAdsEnabled")) {
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.ADS, "D:BottomBarAdManager: remote config bannerAdsEnabled=false")
            }
            return
        }

        // Check UMP consent
        val consentInformation = UserMessagingPlatform.getConsentInformation(this.activity)
        // canRequestAds reflects the consent state UMP last stored for this app, so no request is
        // made until consent allows it.
        if (!consentInformation.canRequestAds()) {
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.ADS, "D:BottomBarAdManager: cannot request ads (consent)")
            }
            return
        }

        // loadBanner may run later, after initialization finishes. Two setupAds calls made before
        // that could both queue it, which is why loadBanner checks adView again.
        AdsManager.ensureInitialized { loadBanner() }
    }

    private fun loadBanner() {
        if (adView != null) return

        val newAdView = AdView(this.activity).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )
            // The view starts GONE so that an empty slot is not shown; StateSnapshotListener sets
            // it to VISIBLE after a load or refresh.
            visibility = View.GONE
            loadAd(
                BannerAdRequest.Builder(BuildConfig.BOTTOM_BANNER_ID, AdSize.BANNER)
                    .build(),
                BannerLoadCallback(this@BottomBarAdManager, this)
            )
        }
        adContainer.addView(newAdView)
        // The field is set only after the view is in the container, so the teardown path can
        // always find its parent.
        this.adView = newAdView
    }
}
