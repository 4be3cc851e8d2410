package com.daltedex.stepup.fragments.subscription

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.daltedex.stepup.R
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

/** With no store to pay in (the billing stand-in), picking a plan on the paywall leaves the user unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private val server = StubServer.shared()

    @Test
    fun aPickedPlanLeavesTheUserUnpaidAndThePaywallOpen() {
        online()
        clearPreferences()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val paywall = PaywallDialogFragment().apply { arguments = bundleOf("source" to "Settings") }
        paywall.show(activity.supportFragmentManager, "subscription_dialog")
        val monthly = PaywallDefaultPrices.defaultPriceFor(SubscriptionTypes.MONTHLY)
            .toDisplayLabel(activity.getString(R.string.per_month_suffix))
        waitFor("the plans") { paywall.dialog?.window?.decorView?.composeTexts()?.contains(monthly) == true }

        paywall.dialog!!.window!!.decorView.tapText(monthly)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(UserRepository.isUserPremium())
        assertTrue(paywall.isAdded && paywall.dialog!!.isShowing)
    }
}
