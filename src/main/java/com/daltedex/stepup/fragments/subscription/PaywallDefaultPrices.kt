/*
 * Supplies fixed USD fallback prices for each subscription type. Amounts are in micros (2_000_000
 * is 2 USD), and the formatted text is empty.
 */
package com.daltedex.stepup.fragments.subscription

object PaywallDefaultPrices {
    fun defaultPriceFor(type: SubscriptionTypes): IAPStoredPrice =
        when (type) {
            SubscriptionTypes.MONTHLY -> IAPStoredPrice("", "P1M", 2_000_000L, "USD")
            SubscriptionTypes.YEARLY -> IAPStoredPrice("", "P1Y", 12_000_000L, "USD")
            SubscriptionTypes.LIFETIME -> IAPStoredPrice("", null, 25_000_000L, "USD")
        }
}
