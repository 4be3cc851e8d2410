/*
 * Draws a shareable recap card for a RecapSummary: a ConstraintLayout on a rounded gradient that
 * stacks a title header, an avatar slot, three label-over-value columns and a footer logo. The
 * header hangs from a guideline near the top and the footer sits on one near the bottom. Each
 * block between them is tied to the block above and the block below, so together they spread over
 * the space that is left. The avatar slot switches on login state, and the last column's text is
 * picked from the ranking data, falling back to the longest streak.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.ProfileAvatar
import com.daltedex.stepup.base.formatCompactStepCount
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFooterLogo
import com.daltedex.stepup.recap.ui.RecapFormatters
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeader

@Composable
fun RecapSummaryCardView(
    summary: RecapSummary,
    modifier: Modifier
) {
    // Background comes before fillMaxSize in the chain, yet the gradient still covers the full
    // final size, clipped to 16dp rounded corners.
    ConstraintLayout(
        modifier = modifier
            .background(
                brush = RecapTheme.createGradient(),
                shape = RoundedCornerShape(16.dp)
            )
            .fillMaxSize()
    ) {
        // Each ref is used by exactly one child below; the ref names don't describe their content:
        // usernamePrefix holds the personality block, streakPrefix the goal-met count and
        // globalRankPrefix the rank-or-streak text.
        val (titleHeader, avatar, usernamePrefix, stepsPerDayPrefix, streakPrefix, globalRankPrefix, footer) = createRefs()

        // Guidelines are fractions of the card height, so on a 600dp card they fall at 24dp and
        // 576dp, keeping header and footer off the edges at any size.
        val topGuideline = createGuidelineFromTop(0.04f)
        val bottomGuideline = createGuidelineFromTop(0.96f)

        RecapTitleHeader(
            title = summary.title,
            modifier = Modifier.constrainAs(titleHeader) {
                // The header is linked only at its top, so the avatar below decides where the free
                // space starts.
                top.linkTo(topGuideline)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        // Both branches constrain the same avatar ref with identical links, so the blocks below
        // lay out the same whichever branch runs.
        if (summary.isLoggedIn) {
            ProfileAvatar(
                name = summary.userProfilePicUrl,
                initials = summary.userName,
                size = 100f,
                colorIndex = 2,
                showRing = false,
                modifier = Modifier
                    .constrainAs(avatar) {
                        // Linking both top and bottom centers the avatar vertically in the gap
                        // between the header and the personality block.
                        top.linkTo(titleHeader.bottom)
                        bottom.linkTo(usernamePrefix.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 10.dp)
                    .padding(horizontal = 24.dp),
            )
        } else {
            // Padding comes before size, so the outer footprint is 148dp wide (24+100+24) by 110dp
            // tall (10+100), while clip and the translucent fill after size cover only the inner
            // 100dp circle.
            Box(
                modifier = Modifier
                    .constrainAs(avatar) {
                        top.linkTo(titleHeader.bottom)
                        bottom.linkTo(usernamePrefix.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 10.dp)
                    .padding(horizontal = 24.dp)
                    .size(100.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center
            ) {
                // The logo has a null content description, so accessibility services skip it; the
                // tint paints it solid white on the translucent circle.
                Image(
                    painter = painterResource(R.drawable.stepup_logo),
                    contentDescription = null,
                    modifier = Modifier.size(65.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }

        Column(
            modifier = Modifier
                .constrainAs(usernamePrefix) {
                    top.linkTo(avatar.bottom)
                    bottom.linkTo(stepsPerDayPrefix.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.share_card_you_were),
                color = Color.White,
                fontSize = RecapTheme.labelSize,
                textAlign = TextAlign.Center
            )

            // Title and emoji are joined with one space into a single line at the large number
            // size.
            Text(
                text = "${summary.personalityTitle} ${summary.personalityEmoji}",
                color = Color.White,
                fontSize = RecapTheme.bigNumberSize,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(stepsPerDayPrefix) {
                    top.linkTo(usernamePrefix.bottom)
                    bottom.linkTo(streakPrefix.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.share_card_you_averaged),
                color = Color.White,
                fontSize = RecapTheme.labelSize,
                textAlign = TextAlign.Center
            )

            // The compact step count is passed as the only format argument of the string resource.
            Text(
                text = stringResource(
                    id = R.string.share_card_midday_steps,
                    formatCompactStepCount(summary.dailyAverageSteps)
                ),
                color = Color.White,
                fontSize = RecapTheme.bigNumberSize,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(streakPrefix) {
                    top.linkTo(stepsPerDayPrefix.bottom)
                    bottom.linkTo(globalRankPrefix.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.share_card_you_met_your_goal),
                color = Color.White,
                fontSize = RecapTheme.labelSize,
                textAlign = TextAlign.Center
            )

            // Goal-met count and total active days are passed in that order, so the string's
            // placeholders must follow the same order.
            Text(
                text = stringResource(
                    id = R.string.share_card_of_this_year,
                    summary.goalMetCount,
                    summary.totalActiveDays
                ),
                color = Color.White,
                fontSize = RecapTheme.bigNumberSize,
                textAlign = TextAlign.Center
            )
        }

        // Monthly recaps rank by country stats, all other periods by global year stats; either
        // stats object may be null, which leaves summaryRank null and forces the streak fallback
        // below.
        val summaryRank =
            if (summary.period is RecapPeriod.Monthly) {
                summary.monthlyRankingStats?.country
            } else {
                summary.yearStats?.global
            }
        val summaryRankLabel =
            if (summary.period is RecapPeriod.Monthly) {
                // A blank or missing country name falls back to the generic countrywide label;
                // this label is computed even when the streak fallback ends up being shown.
                summary.monthlyRankingStats?.country?.name?.takeIf { it.isNotBlank() }?.let { countryName ->
                    stringResource(id = R.string.share_card_your_country_rank, countryName)
                } ?: stringResource(id = R.string.share_card_you_ranked_countrywide)
            } else {
                stringResource(id = R.string.share_card_you_ranked_globally)
            }
        // Ranks outside 1..100 are dropped, so 0, negatives or 101 count as no rank.
        val summaryRankNumber = summaryRank?.rank?.takeIf { it in 1..100 }
        // Percentiles above 50.0 are dropped, so only the top half of users see a percentile line.
        val summaryPercentile = summaryRank?.percentile?.takeIf { it <= 50.0 }
        // A rank is shown only when a qualifying percentile exists too: rank 7 with percentile 3.0
        // shows "#7", rank 7 with percentile 60.0 shows the longest streak, and no rank with
        // percentile 12.5 shows the formatted percentile.
        val (rankPrefixText, rankValueText) = when {
            summaryRankNumber != null && summaryPercentile != null ->
                summaryRankLabel to stringResource(
                    id = R.string.share_card_that_puts_you_rank,
                    "#${summaryRankNumber}"
                )
            summaryPercentile != null ->
                summaryRankLabel to stringResource(
                    id = R.string.share_card_that_puts_you_top,
                    RecapFormatters.formatNumber(summaryPercentile)
                )
            else ->
                stringResource(id = R.string.share_card_your_longest_streak) to stringResource(
                    id = R.string.share_card_that_streak_is,
                    summary.longestStreak
                )
        }

        // The last column's bottom links to the footer's top, closing the run of blocks between
        // header and footer.
        Column(
            modifier = Modifier
                .constrainAs(globalRankPrefix) {
                    top.linkTo(streakPrefix.bottom)
                    bottom.linkTo(footer.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = rankPrefixText,
                color = Color.White,
                fontSize = RecapTheme.labelSize,
                textAlign = TextAlign.Center
            )

            Text(
                text = rankValueText,
                color = Color.White,
                fontSize = RecapTheme.bigNumberSize,
                textAlign = TextAlign.Center
            )
        }

        // The footer is linked only at its bottom, resting on the lower guideline, and takes 12dp
        // side padding where the text blocks take 24dp.
        RecapFooterLogo(
            modifier = Modifier
                .constrainAs(footer) {
                    bottom.linkTo(bottomGuideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 12.dp)
        )
    }
}
