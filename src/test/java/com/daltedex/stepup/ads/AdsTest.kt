package com.daltedex.stepup.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.waitFor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * An unpaid user who chose ads sees the bottom banner on the main screen, and an interstitial once
 * the leaderboard's day pages were switched as often as remote config asks.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @After
    fun noRemoteConfig() = FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())

    @Test
    fun anUnpaidUserSeesTheBannerAndAnInterstitialAfterEnoughInteractions() {
        online()
        clearPreferences()
        // As the launch prompt stores it when the user takes ads instead of paying.
        AppModule.sharedPreferencesWrapper.putBoolean("AdsChosen", true)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("bannerAdsEnabled" to true, "interstitialAdsEnabled" to true, "interstitialAdShownFrequency" to 2)
        )

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val adContainer = main.requireViewById<FrameLayout>(R.id.ad_container)
        waitFor("the banner") { adContainer.getChildAt(0)?.visibility == View.VISIBLE }

        val dayPages = main.requireViewById<ViewPager2>(R.id.view_pager)
        dayPages.currentItem = 1
        dayPages.currentItem = 2
        // The interstitial is shown after the view model's 2 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor("the interstitial") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Shown: the interaction count starts again.
        assertEquals(0, AppModule.sharedPreferencesWrapper.getInt("AppInteractionsSinceAds", -1))
    }
}
