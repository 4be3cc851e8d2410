/*
 * Holds a stored purchase price: display text, billing period, micro-unit amount and currency.
 */
package com.daltedex.stepup.fragments.subscription

data class IAPStoredPrice(
    val formattedPrice: String,
    val period: String?,
    val amountMicros: Long,
    val currencyCode: String?,
)
