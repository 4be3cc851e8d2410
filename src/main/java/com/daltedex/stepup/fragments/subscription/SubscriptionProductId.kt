package com.daltedex.stepup.fragments.subscription

/**
 * Identifiers for StepUp subscription products.
 */
internal object SubscriptionProductId {
    /**
     * Returns true when [productId] matches a recognized subscription product id.
     */
    fun isKnownProductId(productId: String): Boolean {
        // Exact, case-sensitive match, so an empty or differently cased id returns false.
        return ProductId.ALL.contains(productId)
    }

    /** Known subscription product identifiers. */
    private object ProductId {
        val USD5 = "usd5"
        val USD10 = "usd10"
        val USD15 = "usd15"
        val USD20 = "usd20"
        val USD25 = "usd25"

        /**
         * A new product id must be added here too, or isKnownProductId rejects it.
         */
        val ALL: Array<String> = arrayOf(USD5, USD10, USD15, USD20, USD25)
    }
}
