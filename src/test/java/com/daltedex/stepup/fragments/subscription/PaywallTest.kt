package com.daltedex.stepup.fragments.subscription

import android.content.Intent
import android.os.Looper
import android.view.View
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.withPlayServices
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.tapText
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** "Remove ads" in the settings tab opens the paywall on a phone with Play services; with no store to pay in (the billing stand-in), a picked plan leaves the user unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private val server = StubServer.shared()

    @Test
    fun aPickedPlanLeavesTheUserUnpaidAndThePaywallOpen() {
        online()
        clearPreferences()
        withPlayServices()
        AppUtils.getInstallationId() // made at the app's first start, before any screen counts an activation
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.PROFILE.key)).setup().get()
        waitFor("the settings tab") { activity.findViewById<View>(R.id.remove_ads) != null }
        activity.findViewById<View>(R.id.remove_ads)!!.performClick()
        waitFor("the paywall") { activity.supportFragmentManager.findFragmentByTag("subscription_dialog") != null }
        val paywall = activity.supportFragmentManager.findFragmentByTag("subscription_dialog") as PaywallDialogFragment
        val monthly = "$2/month"
        waitFor("the plans") { paywall.dialog?.window?.decorView?.composeTexts()?.contains(monthly) == true }
        // the yearly plan's $12 a year, as its price per month
        assertTrue(paywall.dialog!!.window!!.decorView.composeTexts().contains("$1/month"))

        paywall.dialog!!.window!!.decorView.tapText(monthly)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(UserRepository.isUserPremium())
        assertTrue(paywall.isAdded && paywall.dialog!!.isShowing)
    }
}
