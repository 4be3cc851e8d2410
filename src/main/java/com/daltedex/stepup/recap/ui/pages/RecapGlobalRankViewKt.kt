/*
 * Shows the user's worldwide rank as a region rank card, taken from monthly stats for a monthly
 * recap and yearly stats otherwise. The globe emoji is chosen from the device time zone's current
 * UTC offset. A top-100 rank shows the exact place, otherwise the percentile, and nothing is drawn
 * without a global stat or a percentile.
 */
@file:JvmName("RecapGlobalRankViewKt")

package com.daltedex.stepup.recap.ui.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary

import java.util.TimeZone

@Composable
internal fun GlobalRank(summary: RecapSummary, modifier: Modifier) {
    val periodText = summary.title
    val isMonthly = summary.period is RecapPeriod.Monthly

    val globalStat = if (isMonthly) {
        summary.monthlyRankingStats?.global
    } else {
        summary.yearStats?.global
    }
    if (globalStat == null) {
        return
    }

    val rank = globalStat.rank
    val percentile = globalStat.percentile

    // Both the region label and its detail line are fixed strings, since there is no region name
    // or count to fill in.
    val regionTitle = stringResource(R.string.inGlobal)
    val countText = stringResource(R.string.inGlobalCountText)

    // Picks the globe emoji facing the user's region, judged by the time zone offset
    val emoji = run {
        val tz = TimeZone.getDefault()
        val currentTime = System.currentTimeMillis()
        // The offset at the current moment includes daylight saving, and whole-hour division
        // truncates toward zero. UTC+5:30 gives 5, and UTC-0:30 gives 0.
        val offsetInSeconds = tz.getOffset(currentTime) / 1000
        val offsetInHours = offsetInSeconds / 3600

        // From -12 to -2 hours picks the Americas-facing globe, -1 to +4 the Europe and Africa
        // globe, and every other offset, such as +5, the Asia and Australia globe.
        if (offsetInHours >= -12 && offsetInHours <= -2) {
            "🌎"
        } else if (offsetInHours >= -1 && offsetInHours <= 4) {
            "🌍"
        } else {
            "🌏"
        }
    }

    val youRanked = stringResource(R.string.recapYouRanked)
    val placeText = "#${rank?.let { formatIntegerCountDefault(it) }}"

    // Places 1 to 100 show "you ranked" with the place number in place of a percent.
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
