/*
 * Builds a region-rank card by formatting the percent with a trailing % sign, taking value and
 * footer from the overrides or from string resources, and passing all text to RecapStatCard.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.recap.ui.RecapFormatters

@Composable
fun RegionRankCard(
    percent: Double,
    regionLabel: String,
    regionDetail: String,
    subtitle: String,
    title: String,
    valueOverride: String? = null,
    footerOverride: String? = null,
    modifier: Modifier
) {
    val percentText = "${RecapFormatters.formatNumber(percent)}%"
    val value = valueOverride ?: stringResource(R.string.recap_region_rank_value_pending)
    // The formatted percent is only used when no footer override is given.
    val footer = footerOverride ?: stringResource(R.string.recap_region_percent_value, percentText)

    RecapStatCard(
        title = title,
        description = subtitle,
        value = value,
        unit = footer,
        label = regionLabel,
        detail = regionDetail,
        modifier = modifier
    )
}
