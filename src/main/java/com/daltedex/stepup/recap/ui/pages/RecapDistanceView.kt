/*
 * Renders one recap page that shows the user's total distance as a whole number in kilometres or
 * miles, plus a playful comparison with a landmark. The composable reads the unit preference and
 * converts metres. It then guesses a continent from the default locale's country code, picks the
 * near or far landmark from that continent's pair, and builds a localized message whose wording
 * depends on how many times the landmark distance was covered. All of this is recomputed on each
 * recomposition, and the results feed a ConstraintLayout that stacks header, emoji, figures,
 * message and logo down a gradient card.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.core.formatDecimal
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapDistanceLandmarks
import com.daltedex.stepup.recap.ui.RecapFooterLogo
import com.daltedex.stepup.recap.ui.RecapLocaleExtensions
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeader
import com.daltedex.stepup.utlities.getAppLocale
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.round

@Composable
fun RecapDistanceView(summary: RecapSummary, modifier: Modifier) {
    // Treated as metres: divided by 1000 for kilometres and multiplied by 0.000621371 for miles.
    val distance = summary.totalDistanceMeters
    val context = LocalContext.current
    // Any exception while reading the preference yields null, and null or any value other than
    // "km" selects miles, so miles is the default.
    val unit =
        runCatching {
            AppModule.sharedPreferencesWrapper.getString("distanceUnit")
        }.getOrNull()
    val isKm = unit == "km"

    // Example: 12,345 m gives 12.345 km or about 7.67 mi.
    val value = if (isKm) distance / 1000.0 else distance * 0.000621371
    val unitTxt = if (isKm) stringResource(R.string.recap_distance_unit_km) else stringResource(R.string.recap_distance_unit_mi)
    // Zero fraction digits make the displayed value a whole number, so 12.345 shows as 12 and 7.67
    // as 8 under the formatter's rounding, with grouping separators taken from the app locale.
    val formatter =
        NumberFormat.getNumberInstance(getAppLocale()).apply {
            maximumFractionDigits = 0
            minimumFractionDigits = 0
        }
    val formattedValue = formatter.format(value)

    // The landmark comparison always works in kilometres, whatever unit the user picked for
    // display.
    val distanceKmForMsg = distance / 1000.0

    // The continent comes from the default locale's country, which is a separate lookup from the
    // getAppLocale() call used for number formatting.
    val countryCode = Locale.getDefault().country
    val continent =
        if (countryCode != null) {
            // Upper-casing with Locale.ROOT keeps the match free of locale-specific case rules,
            // and any code found in none of the sets falls through to UNKNOWN.
            val upperCountryCode = countryCode.uppercase(Locale.ROOT)
            val countriesByContinent = mapOf(
                RecapLocaleExtensions.Continent.NORTH_AMERICA to setOf(
                    "US", "CA", "MX", "GT", "BZ", "SV", "HN", "NI", "CR", "PA", "JM", "DO", "HT", "BS", "CU", "PR"
                ),
                RecapLocaleExtensions.Continent.SOUTH_AMERICA to setOf(
                    "BR", "AR", "CO", "PE", "CL", "VE", "EC", "BO", "PY", "UY", "GY", "SR"
                ),
                RecapLocaleExtensions.Continent.EUROPE to setOf(
                    "GB", "FR", "DE", "IT", "ES", "PT", "NL", "BE", "CH", "AT", "SE", "NO", "DK", "FI", "IE", "PL",
                    "GR", "UA", "RU", "CZ", "RO", "HU", "BG", "RS", "HR"
                ),
                RecapLocaleExtensions.Continent.ASIA to setOf(
                    "CN", "JP", "IN", "KR", "ID", "PH", "VN", "TH", "MY", "SG", "SA", "AE", "IL", "TR", "IR", "PK",
                    "BD", "HK", "TW", "QA", "KW", "OM", "LB"
                ),
                RecapLocaleExtensions.Continent.OCEANIA to setOf(
                    "AU", "NZ", "FJ", "PG", "SB", "VU", "NC", "PF"
                ),
                RecapLocaleExtensions.Continent.AFRICA to setOf(
                    "NG", "EG", "ZA", "ET", "KE", "TZ", "MA", "GH", "CI", "CM", "DZ", "SD", "UG", "SN"
                )
            )
            // No code appears in two sets, so firstOrNull finds at most one continent and the
            // map's iteration order does not change the result.
            countriesByContinent.entries.firstOrNull { upperCountryCode in it.value }?.key
                ?: RecapLocaleExtensions.Continent.UNKNOWN
        } else {
            RecapLocaleExtensions.Continent.UNKNOWN
        }

    // Each list holds exactly two entries in a fixed order, with the SHORT landmark at index 0 and
    // the LONG one at index 1, and the code below reads them by position.
    val landmarksByContinent = mapOf(
        RecapLocaleExtensions.Continent.NORTH_AMERICA to listOf(
            RecapDistanceLandmarks.Landmark("manhattan", 21.0, "🗽", RecapDistanceLandmarks.DistanceCategory.SHORT, "👏"),
            RecapDistanceLandmarks.Landmark("grand_canyon", 446.0, "🏜️", RecapDistanceLandmarks.DistanceCategory.LONG, "👏")
        ),
        RecapLocaleExtensions.Continent.EUROPE to listOf(
            RecapDistanceLandmarks.Landmark("channel", 34.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.SHORT, "👏"),
            RecapDistanceLandmarks.Landmark("paris_london", 460.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.LONG, "🇬🇧🇫🇷")
        ),
        RecapLocaleExtensions.Continent.ASIA to listOf(
            RecapDistanceLandmarks.Landmark("giza", 8.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.SHORT, "👏"),
            RecapDistanceLandmarks.Landmark("paris_london", 460.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.LONG, "👏")
        ),
        RecapLocaleExtensions.Continent.AFRICA to listOf(
            RecapDistanceLandmarks.Landmark("giza", 8.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.SHORT, "👏"),
            RecapDistanceLandmarks.Landmark("kruger", 350.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.LONG, "🦁")
        ),
        RecapLocaleExtensions.Continent.OCEANIA to listOf(
            RecapDistanceLandmarks.Landmark("giza", 8.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.SHORT, "👏"),
            RecapDistanceLandmarks.Landmark("ocean_road", 243.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.LONG, "🐨")
        ),
        RecapLocaleExtensions.Continent.SOUTH_AMERICA to listOf(
            RecapDistanceLandmarks.Landmark("inca", 42.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.SHORT, "🦙"),
            RecapDistanceLandmarks.Landmark("magellan", 800.0, "🗺️", RecapDistanceLandmarks.DistanceCategory.LONG, "👏")
        ),
        RecapLocaleExtensions.Continent.UNKNOWN to listOf(
            RecapDistanceLandmarks.Landmark("manhattan", 21.0, "🗽", RecapDistanceLandmarks.DistanceCategory.SHORT, "👏"),
            RecapDistanceLandmarks.Landmark("grand_canyon", 446.0, "🏜️", RecapDistanceLandmarks.DistanceCategory.LONG, "👏")
        )
    )

    // Continents without their own entry share the South American landmarks
    val availableLandmarks = landmarksByContinent[continent] ?: landmarksByContinent[RecapLocaleExtensions.Continent.SOUTH_AMERICA]!!
    // Positional indexing needs at least two entries per list, and a shorter list would throw
    // here.
    val farLandmark = availableLandmarks[1]
    val nearLandmark = availableLandmarks[0]

    // Example: 300 km against the 446 km Grand Canyon gives 0.67, which reaches the 0.5 threshold,
    // so the far landmark is used with ratio 0.67.
    val distanceFactor = distanceKmForMsg / farLandmark.distance
    val chosenLandmark: RecapDistanceLandmarks.Landmark
    val ratio: Double
    
    // Below half the far distance, the near landmark is used instead and the ratio is recomputed
    // against it; 15 km in North America gives 15/21 ≈ 0.71.
    if (distanceFactor >= 0.5) {
        chosenLandmark = farLandmark
        ratio = distanceFactor
    } else {
        chosenLandmark = nearLandmark
        ratio = distanceKmForMsg / nearLandmark.distance
    }

    val localeStyle = getAppLocale()

    // The string resource name is assembled from the landmark key and a variant tag, so each
    // landmark key needs names for every variant its category can reach.
    val message =
        when (chosenLandmark.category) {
            RecapDistanceLandmarks.DistanceCategory.SHORT ->
                when {
                    // Under 0.8 the ratio is shown as a one-digit decimal, so 0.71 becomes 0.7,
                    // and zero distance also lands here.
                    ratio < 0.8 ->
                        RecapDistanceLandmarks.getString(
                            context,
                            "recap_dist_${chosenLandmark.key}_fraction",
                            formatDecimal(ratio, 1, localeStyle),
                            chosenLandmark.suffix
                        )
                    // From 0.8 up to below 1.5 the message says the landmark was covered once, as
                    // 30 km against 21 km gives 1.43; from 1.5 up the ratio is rounded to a whole
                    // count, so 60 km gives 2.86 and shows 3.
                    ratio < 1.5 ->
                        RecapDistanceLandmarks.getString(context, "recap_dist_${chosenLandmark.key}_one", chosenLandmark.suffix)
                    else ->
                        RecapDistanceLandmarks.getString(
                            context,
                            "recap_dist_${chosenLandmark.key}_multi",
                            round(ratio).toInt(),
                            chosenLandmark.suffix
                        )
                }
            // With these lists LONG is only ever the far landmark, whose ratio is at least 0.5.
            // Between 0.9 and 1.1 inclusive it reads as a single crossing; otherwise it is shown
            // as a one-decimal multiple, so 0.67 shows 0.7 and 2.34 shows 2.3.
            RecapDistanceLandmarks.DistanceCategory.LONG ->
                if (ratio >= 0.9 && ratio <= 1.1) {
                    RecapDistanceLandmarks.getString(context, "recap_dist_${chosenLandmark.key}_long_one", chosenLandmark.suffix)
                } else {
                    RecapDistanceLandmarks.getString(
                        context,
                        "recap_dist_${chosenLandmark.key}_long",
                        formatDecimal(ratio, 1, localeStyle),
                        chosenLandmark.suffix
                    )
                }
        }
    // The first element is the text shown as the fun fact, and the second is the landmark emoji
    // shown large under the header.
    val distanceMessage = message to chosenLandmark.emoji

    ConstraintLayout(
        modifier =
            modifier
                .background(RecapTheme.createGradient(), RoundedCornerShape(16.dp))
                .fillMaxSize(),
    ) {
        // vDistValueRef positions the heading text, vDistUnitRef the number and vDistLabelRef the
        // unit word.
        val (headerRef, subtitleRef, vDistValueRef, vDistUnitRef, vDistLabelRef, funFactRef, logoRef) = createRefs()

        // Guidelines at 4%, 50% and 96% of the card height set the top margin, the split between
        // the upper emoji area and the figures, and the bottom margin.
        val topGuideline = createGuidelineFromTop(0.5f)
        val topPadding = createGuidelineFromTop(0.04f)
        val bottomPadding = createGuidelineFromTop(0.96f)

        RecapTitleHeader(
            title = summary.title,
            modifier =
                Modifier.constrainAs(headerRef) {
                    top.linkTo(topPadding)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )

        Text(
            text = distanceMessage.second,
            fontWeight = RecapTheme.mediumWeight,
            fontSize = RecapTheme.ringSize,
            modifier =
                Modifier
                    .constrainAs(subtitleRef) {
                        // Linked between the header's bottom and the midline, the emoji is centred
                        // vertically in the space left in the upper half.
                        top.linkTo(headerRef.bottom)
                        bottom.linkTo(topGuideline)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(16.dp),
        )

        Text(
            text = stringResource(R.string.recap_activity_distance),
            color = Color.Unspecified,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center,
            modifier =
                Modifier
                    .constrainAs(vDistValueRef) {
                        // The figures stack downward from the midline: the heading first, then the
                        // number 3 dp below it, then the unit 3 dp below that.
                        top.linkTo(topGuideline)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 20.dp),
        )
        Text(
            text = formattedValue,
            color = Color.Unspecified,
            fontSize = RecapTheme.heroSize,
            textAlign = TextAlign.Center,
            maxLines = 2,
            modifier =
                Modifier
                    .constrainAs(vDistUnitRef) {
                        top.linkTo(vDistValueRef.bottom, margin = 3.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 20.dp),
        )
        Text(
            text = unitTxt,
            color = Color.Unspecified,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center,
            modifier =
                Modifier
                    .constrainAs(vDistLabelRef) {
                        top.linkTo(vDistUnitRef.bottom, margin = 3.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 20.dp),
        )

        Text(
            text = distanceMessage.first,
            color = Color.Unspecified,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center,
            modifier =
                Modifier
                    .constrainAs(funFactRef) {
                        // Constrained between the unit text and the logo, the message is centred
                        // vertically in the remaining lower space.
                        top.linkTo(vDistLabelRef.bottom)
                        bottom.linkTo(logoRef.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 20.dp),
        )

        RecapFooterLogo(
            modifier =
                Modifier
                    .constrainAs(logoRef) {
                        // Only the bottom is anchored, to the 96% guideline, which keeps the logo
                        // just above the card's lower edge.
                        bottom.linkTo(bottomPadding)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 12.dp),
        )
    }
}
