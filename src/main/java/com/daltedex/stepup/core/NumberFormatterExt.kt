package com.daltedex.stepup.core

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * Format [decimal] as currency in the given locale. [currencyCode] is ISO 4217
 * ("USD", "EUR", "INR"). When blank, falls back to the locale's default currency.
 * Whole-valued decimals collapse to "$3"; fractional values keep the currency's
 * default fraction digits (2 for USD/EUR/INR).
 */
fun formatCurrency(decimal: BigDecimal, locale: Locale, currencyCode: String?): String {
    // An unknown code makes getInstance throw. The locale's currency is then used.
    val currency = runCatching {
        if (currencyCode.isNullOrBlank()) Currency.getInstance(locale) else Currency.getInstance(currencyCode)
    }.onFailure { if (it is CancellationException) throw it }
        .getOrNull() ?: Currency.getInstance(locale)
    val formatter =
        (NumberFormat.getCurrencyInstance(locale) as DecimalFormat).apply {
            this.currency = currency
            // For example, 3.00 and 300 (stripped to 3E+2, scale -2) count as whole, while 3.50
            // has scale 1.
            val isWhole = decimal.stripTrailingZeros().scale() <= 0
            // defaultFractionDigits is -1 for pseudo-currencies, so this is clamped to 0.
            val digits = currency.defaultFractionDigits.takeIf { it >= 0 } ?: 0
            if (isWhole || digits == 0) {
                minimumFractionDigits = 0
                maximumFractionDigits = 0
            } else {
                minimumFractionDigits = digits
                maximumFractionDigits = digits
            }
        }
    return formatter.format(decimal)
}

/**
 * Generic decimal formatter (non-currency). [decimalPlaces] must be in 0..15.
 * Values that round to a whole number are shown without fraction digits.
 */
fun formatDecimal(d: Double, decimalPlaces: Int, locale: Locale): String {
    require(decimalPlaces in 0..15) { "decimalPlaces must be in 0..15" }

    val mode = RoundingMode.HALF_UP
    // valueOf uses the decimal string form, so 2.675 at 2 places rounds to 2.68.
    val scaled = BigDecimal.valueOf(d).setScale(decimalPlaces, mode).toDouble()

    // Differences under 0.0001 count as whole, so 2.00005 at 5 places prints as "2".
    val isWhole = abs(scaled - scaled.toInt()) < 0.0001
    val digits = if (isWhole) 0 else decimalPlaces

    return NumberFormat.getNumberInstance(locale).apply {
        // This matches the HALF_UP used above. NumberFormat defaults to HALF_EVEN.
        roundingMode = mode
        minimumFractionDigits = digits
        maximumFractionDigits = digits
        isGroupingUsed = true
    }.format(scaled)
}
