/*
 * Shows the user's country rank as a region rank card, taken from monthly ranking stats for a
 * monthly recap and from yearly stats otherwise. Yearly recaps try to show the country's flag by
 * matching the country name against ISO country display names, and monthly recaps or unmatched
 * names show a trophy. As for the other rank pages, a top-100 rank shows the exact place, a higher
 * rank shows the percentile, and a missing stat draws nothing.
 */
@file:JvmName("RecapCountryRankViewKt")

package com.daltedex.stepup.recap.ui.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFormatters

import java.util.Locale

@Composable
internal fun CountryRank(summary: RecapSummary, modifier: Modifier) {
    val periodText = summary.title
    val period = summary.period
    val context = LocalContext.current

    val isMonthly = period is RecapPeriod.Monthly

    // The recap's period type decides which ranking source applies.
    val countryStat = if (isMonthly) {
        summary.monthlyRankingStats?.country
    } else {
        summary.yearStats?.country
    }
    if (countryStat == null) {
        return
    }

    val rank = countryStat.rank
    val percentile = countryStat.percentile

    val countryName = countryStat.name
    // A missing name falls back to a localized generic country label in the title.
    val countryNameText = countryName ?: stringResource(R.string.yourCountry)

    val emoji = if (!isMonthly) {
        val countryNameTextValue = countryName ?: ""
        // Each ISO country code becomes a locale whose country name, in the default display
        // language, is compared with the stat's name ignoring case. The first match supplies the
        // two-letter code, and a blank or unknown name finds nothing.
        val isoCountryCode =
            Locale.getISOCountries()
                .map { Locale("", it) }
                .firstOrNull { it.displayCountry.equals(countryNameTextValue, ignoreCase = true) }
                ?.country
        if (isoCountryCode != null) {
            // Each letter of the ISO code maps to a regional indicator symbol, which together form the flag
            isoCountryCode.map { Character.toChars(127397 + it.code) }.joinToString(separator = "") { String(it) }
        } else "🏆"
    } else {
        "🏆"
    }

    val regionTitle = stringResource(R.string.inCountry, countryNameText)
    // The footer is built from the participant count, with 0 when it is missing, using the country
    // variant and the non-friends form.
    val countText = RecapFormatters.getRankFooterText(countryStat.count ?: 0, false, context, false)
    val youRanked = stringResource(R.string.recapYouRanked)
    val placeText = "#${rank?.let { formatIntegerCountDefault(it) }}"

    // Places 1 to 100 show "you ranked" with the place number and a placeholder percent of 0.0.
    // Anything else needs a percentile to show a card.
    if (rank != null && rank <= 100) {
        RegionRankCard(
            percent = 0.0,
            regionLabel = regionTitle,
            regionDetail = countText,
            subtitle = emoji,
            title = periodText,
            valueOverride = youRanked,
            footerOverride = placeText,
            modifier = modifier
        )
    } else if (percentile != null) {
        RegionRankCard(percent = percentile, regionLabel = regionTitle, regionDetail = countText, subtitle = emoji, title = periodText, modifier = modifier)
    }
}
