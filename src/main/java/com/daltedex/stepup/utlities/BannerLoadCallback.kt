/*
 * Handles the result of one banner load. A failed first load is reported to AdsManager under
 * "banner:load". A successful load first registers a refresh callback on the banner and then posts
 * a StateSnapshotListener to the activity's UI thread. Later successful refreshes post the same
 * runnable, and failed refreshes are reported under "banner:refresh", so load failures and refresh
 * failures stay apart in AdsManager.
 */
package com.daltedex.stepup.utlities

import android.view.View
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRefreshCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import unnamed.logWithTag

class BannerLoadCallback(
    private val adManager: BottomBarAdManager,
    private val adView: AdView
) : AdLoadCallback<BannerAd> {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (AppModule.isDebugBuild()) {
            logWithTag("D:", "BottomBarAdManager: onAdFailedToLoad: $loadAdError", LoggingTag.ADS)
        }
        AdsManager.reportLoadError("banner:load", loadAdError)
    }

    override fun onAdLoaded(bannerAd: BannerAd) {
        // The refresh callback is attached before the first visibility post, so refreshes that
        // happen after the load are also handled.
        bannerAd.setBannerAdRefreshCallback(object : BannerAdRefreshCallback {
            override fun onAdRefreshed() {
                // runOnUiThread runs the runnable at once when already on the UI thread and
                // otherwise queues it there, so the AdView is only touched from that thread.
                adManager.activity.runOnUiThread(StateSnapshotListener(adManager, adView, "onAdRefreshed"))
            }

            override fun onAdFailedToRefresh(loadAdError: LoadAdError) {
                if (AppModule.isDebugBuild()) {
                    logWithTag("D:", "BottomBarAdManager: onAdFailedToRefresh: $loadAdError", LoggingTag.ADS)
                }
                AdsManager.reportLoadError("banner:refresh", loadAdError)
            }
        })
        adManager.activity.runOnUiThread(StateSnapshotListener(adManager, adView, "onAdLoaded"))
    }
}

/**
 * Posted to the UI thread when a banner loads or refreshes: the banner, hidden while it loads,
 * is shown, and the event is logged.
 */
class StateSnapshotListener(
    private val adManager: BottomBarAdManager,
    private val adView: AdView,
    private val event: String
) : Runnable {
    override fun run() {
        if (AppModule.isDebugBuild()) {
            logWithTag("D:", "BottomBarAdManager: $event", LoggingTag.ADS)
        }
        adView.visibility = View.VISIBLE
    }
}
