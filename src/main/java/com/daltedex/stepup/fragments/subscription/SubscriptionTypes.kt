package com.daltedex.stepup.fragments.subscription

/**
 * The plans the paywall offers. The key names the plan's entry in the stored product prices.
 */
enum class SubscriptionTypes(val key: String) {
    MONTHLY("monthly"),
    YEARLY("yearly"),
    LIFETIME("lifetime")
}
