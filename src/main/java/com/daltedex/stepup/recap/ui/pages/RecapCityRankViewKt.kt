/*
 * Shows the user's city rank from the yearly stats as a region rank card. A place within the top
 * 100 is shown as an exact place. Otherwise the percentile is shown, and nothing at all is drawn
 * when the city stat is missing, or when the rank is above 100 and there is no percentile.
 */
@file:JvmName("RecapCityRankViewKt")

package com.daltedex.stepup.recap.ui.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFormatters

@Composable
internal fun CityRank(summary: RecapSummary, modifier: Modifier, isFriendsRecap: Boolean) {
    val periodText = summary.title
    val context = LocalContext.current

    val cityStat = summary.yearStats?.city
    if (cityStat == null) return

    val rank = cityStat.rank
    val percentile = cityStat.percentile

    // With no city name, a localized generic city label is used.
    val cityName = cityStat.name ?: stringResource(R.string.yourCity)
    // The asterisk is added only to the user's own recap, not to a friend's.
    val cityNameWithAsterisk = if (isFriendsRecap) cityName else "$cityName*"
    // The footer describes how many people took part. A missing count is treated as 0.
    val countText = RecapFormatters.getRankFooterText(cityStat.count ?: 0, true, context, isFriendsRecap)
    val emoji = "🏆"
    val regionTitle = stringResource(R.string.inCity, cityNameWithAsterisk)
    val youRanked = stringResource(R.string.recapYouRanked)
    // The formatted place, for example rank 7 gives "#7".
    val placeText = "#${rank?.let { formatIntegerCountDefault(it) }}"

    // Places 1 to 100 replace the percent with the "you ranked" text and the place number, and 0.0
    // is passed as the unused percent. Rank 101 or a null rank falls back to the percentile.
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
        RegionRankCard(
            percent = percentile,
            regionLabel = regionTitle,
            regionDetail = countText,
            subtitle = emoji,
            title = periodText,
            modifier = modifier
        )
    }
}
