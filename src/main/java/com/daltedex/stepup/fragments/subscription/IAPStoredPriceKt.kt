/*
 * Turns a stored price into a display label by formatting the micro amount as currency in the app
 * locale, then adding a period unit for monthly or yearly plans. Any failure is caught. A
 * CancellationException is rethrown, reportable errors are recorded, and the caller gets an empty
 * string in place of a label.
 */
@file:JvmName("IAPStoredPriceKt")

package com.daltedex.stepup.fragments.subscription

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.formatCurrency
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.utlities.getAppLocale
import java.math.BigDecimal
import java.util.concurrent.CancellationException

fun IAPStoredPrice.toDisplayLabel(periodUnit: String?): String =
    runCatching {
        val locale = getAppLocale()
        // The amount is converted from micros to units before formatting, e.g. 2_000_000 becomes
        // 2.000000.
        val amount = BigDecimal(amountMicros).movePointLeft(6)?.let { localizedAmount ->
            formatCurrency(localizedAmount, locale, currencyCode)
        } ?: run {
            logError(LoggingTag.IAP, Throwable("AmountMicros missing, using formattedPrice $this"), null)
            formattedPrice
        }
        appendPeriod(amount, periodUnit)
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
    }.onFailure { throwable ->
        if (throwable.shouldReport()) {
            // shouldReport only decides whether the failure is recorded. Every non-cancellation
            // failure still reaches getOrNull and yields an empty label.
            recordException(
                LoggingTag.IAP,
                throwable,
                "toDisplayLabel",
                true,
                null
            )
        }
    }.getOrNull() ?: ""

fun IAPStoredPrice.appendPeriod(
    amount: String,
    periodUnit: String?
): String {
    // Only the one-month and one-year period codes get a suffix. For amount A with period P1M and
    // unit "month", the result is "A/month". A null period, as for lifetime, or a null or blank
    // unit returns A unchanged.
    if ((period == "P1M" || period == "P1Y")
        && periodUnit != null && periodUnit.isNotBlank()
    ) {
        return "$amount/$periodUnit"
    }
    return amount
}
