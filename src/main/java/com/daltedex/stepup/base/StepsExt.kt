/*
 * Formats step counts for display in the app locale. Values from 1,000 become compact text with a
 * k or M suffix, smaller ones become grouped integers, and formatIntegerCount shows -9999 as a
 * dash.
 */
package com.daltedex.stepup.base

import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.getAppLocale
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

fun formatStepCount(value: Double): String {
    val formatter = NumberFormat.getInstance(getAppLocale()).apply {
        roundingMode = RoundingMode.HALF_UP
    }
    // Values under 1,000 are truncated by toInt, so 999.7 prints as 999.
    return when {
        // The million cut-off is 999,950 because such values would round to 1,000.0 in thousands.
        // Here 999,950 / 1,000,000 = 0.99995 rounds HALF_UP to 1.00 and prints as 1M.
        value >= 999_950 -> {
            formatter.maximumFractionDigits = 2
            formatter.minimumFractionDigits = 0
            "${formatter.format(value / 1_000_000)}${"M"}"
        }
        value >= 1_000 -> {
            formatter.maximumFractionDigits = 1
            formatter.minimumFractionDigits = 0
            "${formatter.format(value / 1_000)}${"k"}"
        }
        else -> AppUtils.formatIntString(value.toInt())
    }
}

fun formatCompactStepCount(
    value: Int,
    locale: Locale = getAppLocale(),
    millionSuffix: String = "M"
): String {
    // Widening to Long before abs keeps Int.MIN_VALUE from overflowing.
    val absValue = abs(value.toLong())
    if (absValue < 1_000 || value == -9999) return formatIntegerCount(value, locale)
    val (suffix, threshold: Long) = if (absValue >= 999_950)
        millionSuffix to 1_000_000L
    else
        "k" to 1_000L

    val formatter = NumberFormat.getNumberInstance(locale).apply {
        roundingMode = RoundingMode.HALF_UP
        maximumFractionDigits = if (threshold == 1_000_000L) 2 else 1
        minimumFractionDigits = 0
    }

    // Dividing as BigDecimal at the formatter's scale rounds exactly once: 1,550 / 1,000 = 1.55
    // becomes 1.6, which prints as 1.6k.
    val quotient = BigDecimal.valueOf(value.toLong())
        .divide(BigDecimal.valueOf(threshold), formatter.maximumFractionDigits, RoundingMode.HALF_UP)

    var formatted = formatter.format(quotient)
    // Strip a zero fraction such as "1.0" for thousands
    if (threshold == 1_000L && formatter is DecimalFormat) {
        // When the text contains the separator followed by 0, the last two characters (the
        // separator and its digit) are dropped.
        val decimalSeparator = formatter.decimalFormatSymbols.decimalSeparator
        if (formatted.contains(decimalSeparator + "0")) {
            val endIndex = formatted.length - 2
            formatted = formatted.take(if (endIndex >= 0) endIndex else 0)
        }
    }
    return "$formatted$suffix"
}

fun formatIntegerCount(stepsCount: Int, locale: Locale): String =
    if (stepsCount == -9999) {
        "-"
    } else {
        NumberFormat.getIntegerInstance(locale).format(stepsCount.toLong())
    }

fun formatIntegerCountDefault(stepsCount: Int): String =
    formatIntegerCount(stepsCount, getAppLocale())
