/*
 * Declares the billing operations each platform store must supply: connection setup and state,
 * subscription status, purchase and subscription launch from an activity, restore, purchase-state
 * query, teardown and paywall readiness.
 */
package com.daltedex.stepup.repositories

import androidx.fragment.app.FragmentActivity

interface IAPPlatformContract {
    fun connect()
    fun isConnected(): Boolean
    fun initialize()
    fun isSubscribed(): Boolean
    fun launchPurchase(activity: FragmentActivity, productId: String, offerId: String)
    fun launchSubscription(
        activity: FragmentActivity,
        subscriptionId: String,
        basePlanId: String,
        offerId: String
    )
    fun restorePurchases()
    /**
     * The result comes through a callback with two untyped arguments.
     */
    fun checkPurchaseState(callback: (Any?, Any?) -> Unit)
    fun destroy()
    fun isBillingClientReady(): Boolean
    fun isPayWallReadyToShow(): Boolean
    fun refreshProductDetails()
}
