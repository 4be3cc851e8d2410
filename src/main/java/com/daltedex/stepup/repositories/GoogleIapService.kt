/*
 * Puts Google Play Billing behind the app's IAPPlatformContract, with InAppPurchaseManager's
 * singleton doing most of the work. Most methods first call getInstance, which also ensures the
 * shared billingClient exists. Purchase restore and state checks share queryPurchases, which
 * combines the owned one-time products and subscriptions before passing them to a handler or to
 * the screen callback.
 */
package com.daltedex.stepup.repositories

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.InAppPurchaseManager

class GoogleIapService : IAPPlatformContract {
    override fun connect() {
        // Creating the manager connects to the store and fetches and stores the product prices.
        InAppPurchaseManager.getInstance(AppModule.getApplicationContext())
    }

    override fun isConnected(): Boolean {
        // Connected means the shared billing client exists and reports ready, so a null client
        // counts as disconnected.
        return InAppPurchaseManager.billingClient?.isReady() == true
    }

    /**
     * A null base plan id marks a one-time product, while launchSubscription passes the plan id.
     */
    override fun launchPurchase(activity: FragmentActivity, productId: String, source: String) {
        InAppPurchaseManager.getInstance(activity.applicationContext).launchPurchaseFlow(
            activity,
            productId,
            null,
            source
        )
    }

    override fun isSubscribed(): Boolean {
        return AppUtils.isUserPremium(AppModule.getApplicationContext())
    }

    override fun destroy() {
    }

    override fun launchSubscription(
        activity: FragmentActivity,
        productId: String,
        basePlanId: String,
        source: String
    ) {
        InAppPurchaseManager.getInstance(activity.applicationContext).launchPurchaseFlow(activity, productId, basePlanId, source)
    }

    override fun restorePurchases() {
        val context = AppModule.getApplicationContext()
        // Restored purchases are passed to the manager's handlePurchases with the application
        // context.
        queryPurchases { purchases -> InAppPurchaseManager.getInstance(context).handlePurchases(context, purchases) }
    }

    /** Answers whether the store holds a completed purchase, with the purchases found. */
    override fun checkPurchaseState(screenContent: (Any?, Any?) -> Unit) {
        queryPurchases { purchases ->
            screenContent.invoke(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }, purchases)
        }
    }

    override fun isBillingClientReady(): Boolean = isConnected()

    override fun isPayWallReadyToShow(): Boolean =
        InAppPurchaseManager.getInstance(AppModule.getApplicationContext()).isPayWallReadyToShow()

    override fun refreshProductDetails() {
        InAppPurchaseManager.getInstance(AppModule.getApplicationContext()).refreshProductDetails()
    }

    override fun initialize() {
        InAppPurchaseManager.getInstance(AppModule.getApplicationContext())
    }

    /** One-time products and subscriptions the store reports as owned. */
    private fun queryPurchases(onResult: (List<Purchase>) -> Unit) {
        // getInstance runs first so that billingClient is set before it is used below.
        InAppPurchaseManager.getInstance(AppModule.getApplicationContext())
        val owned = mutableListOf<Purchase>()
        val types = listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)
        // Counts the answered queries. onResult fires once, after both product types respond, even
        // if one returns no list.
        var answered = 0
        types.forEach { type ->
            InAppPurchaseManager.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            ) { _, purchases ->
                synchronized(owned) {
                    purchases?.let { owned.addAll(it) }
                    if (++answered == types.size) onResult(owned.toList())
                }
            }
        }
    }
}
