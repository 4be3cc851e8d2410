/*
 * A billing contract implementation in which every query reports false and every action does
 * nothing. The app therefore sees no connection, no subscription, no ready billing client and no
 * paywall to show.
 */
package com.daltedex.stepup.repositories

import androidx.fragment.app.FragmentActivity

class HuaweiIapService : IAPPlatformContract {
    override fun connect() {}

    override fun isConnected(): Boolean = false

    override fun initialize() {}

    override fun isSubscribed(): Boolean = false

    override fun launchPurchase(activity: FragmentActivity, productId: String, productType: String) {
    }

    override fun launchSubscription(
        activity: FragmentActivity,
        subscriptionId: String,
        basePlanId: String,
        offerId: String
    ) {
    }

    override fun restorePurchases() {}

    override fun checkPurchaseState(callback: (Any?, Any?) -> Unit) {
        // Calls the callback at once with false and null instead of never calling it.
        callback.invoke(false, null)
    }

    override fun destroy() {}

    override fun isBillingClientReady(): Boolean = false

    override fun isPayWallReadyToShow(): Boolean = false

    override fun refreshProductDetails() {}
}
