package com.daltedex.stepup.recap.ui

import android.content.Context
import com.daltedex.stepup.utlities.getAppLocale
import java.text.NumberFormat

/**
 * Formatting helpers for the recap screen.
 */
internal object RecapFormatters {

    /**
     * Locale-formatted number. Values < 1.0 keep one decimal place and are shown
     * as at least 0.1; values >= 1.0 are rounded to whole numbers.
     */
    fun formatNumber(value: Double): String {
        val locale = getAppLocale()
        return if (value < 1.0) {
            // Anything below 0.1, including zero and negatives, is shown as 0.1. For example, 0.04
            // becomes "0.1" and 0.73 becomes "0.7".
            val actual = if (value < 0.1) 0.1 else value
            NumberFormat.getNumberInstance(locale).apply {
                maximumFractionDigits = 1
                minimumFractionDigits = 1
            }.format(actual)
        } else {
            // No decimals are shown, and grouping follows the locale. For example, 12345.6 becomes
            // "12,346" in US English.
            NumberFormat.getNumberInstance(locale).apply {
                maximumFractionDigits = 0
                minimumFractionDigits = 0
            }.format(value)
        }
    }

    /**
     * Tiered rank footer text. For a city rank that is not confirmed, the
     * "estimated city" string set is used. Strings are looked up by name via
     * getIdentifier; an empty string is returned when none is found.
     */
    fun getRankFooterText(
        percentile: Int,
        isCity: Boolean,
        context: Context,
        cityConfirmed: Boolean = false,
    ): String {
        val prefix = if (isCity) "city" else "country"
        // getIdentifier returns 0 when no string has that name, and null lets each caller fall
        // back to "".
        fun staticString(name: String): String? {
            val resId = context.resources.getIdentifier(name, "string", context.packageName)
            return if (resId != 0) context.getString(resId) else null
        }

        // Country ranks have a single footer.
        if (!isCity) {
            staticString("recap_rank_country_footer_all")?.let { return it }
            return ""
        }

        return when {
            // The tiers are: below 1000 uses "all", 1000–4999 uses "thousands", and 5000 and above
            // uses a formatted label.
            percentile < 1000 -> staticString(
                if (isCity && !cityConfirmed) "recap_rank_estimated_city_footer_all" else "recap_rank_${prefix}_footer_all"
            ) ?: ""
            percentile < 5000 -> staticString(
                if (isCity && !cityConfirmed) "recap_rank_estimated_city_footer_thousands" else "recap_rank_${prefix}_footer_thousands"
            ) ?: ""
            else -> {
                // Above 25k the thousands are rounded down to a multiple of five.
                val label = if (percentile <= 25000) {
                    "${percentile / 1000}k+"
                } else {
                    "${percentile / 1000 / 5 * 5}k+"
                }
                // Integer division truncates the label. For example, 12345 gives "12k+", 25000
                // gives "25k+", and 27800 gives 27/5*5 = "25k+". That label fills the string's
                // format argument.
                val name = if (isCity && !cityConfirmed) "recap_rank_estimated_city_footer_fmt" else "recap_rank_${prefix}_footer_fmt"
                val resId = context.resources.getIdentifier(name, "string", context.packageName)
                if (resId != 0) context.getString(resId, label) else ""
            }
        }
    }
}
