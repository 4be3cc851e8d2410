package com.daltedex.stepup.repositories

import androidx.fragment.app.FragmentActivity
import com.daltedex.stepup.utlities.BillingSetupListener
import com.daltedex.stepup.utlities.InAppPurchaseManager
import unnamed.ScreenContentLambda

class GoogleIapService : IAPPlatformContract {
    override fun connect() {
        // Only fetches and stores product prices; no other connection state is changed here.
        InAppPurchaseManager.fetchAndStoreProductPrices()
    }

    override fun isConnected(): Boolean {
        return InAppPurchaseManager.billingClient.b()
    }

    /**
     * Passes no base plan id, which is what separates this path from launchSubscription on the
     * same flow.
     */
    override fun launchPurchase(activity: FragmentActivity, productId: String, source: String) {
        InAppPurchaseManager.launchPurchaseFlow(
            activity,
            productId,
            null,
            source
        )
    }

    override fun isSubscribed(): Boolean {
        return InAppPurchaseManager.pricesAvailable
    }

    override fun destroy() {
    }

    override fun launchSubscription(
        activity: FragmentActivity,
        productId: String,
        basePlanId: String,
        source: String
    ) {
        InAppPurchaseManager.launchPurchaseFlow(activity, productId, basePlanId, source)
    }

    override fun restorePurchases() {
        // "Restore" is the source label passed along for this fetch.
        InAppPurchaseManager.fetchPurchaseAndUpdateLocalState("Restore")
    }

    override fun checkPurchaseState(screenContent: ScreenContentLambda) {
        InAppPurchaseManager.showManageSubscriptions(screenContent)
    }

    override fun initialize() {
        InAppPurchaseManager.billingClient.f(BillingSetupListener())
    }
}
