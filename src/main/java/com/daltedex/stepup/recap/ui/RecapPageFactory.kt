/*
 * Picks the composable that draws one recap page from its page type and hands each one the same
 * summary and modifier. Most pages always draw. The best-day, monthly-steps and best-day-of-week
 * pages first check the summary and draw nothing when their data is missing, which leaves that
 * page empty rather than failing. The login flag is used by only one page.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltedex.stepup.recap.models.RecapPageType
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.pages.BestDayOfWeekCard
import com.daltedex.stepup.recap.ui.pages.CityRank
import com.daltedex.stepup.recap.ui.pages.CountryRank
import com.daltedex.stepup.recap.ui.pages.GlobalRank
import com.daltedex.stepup.recap.ui.pages.GoalsCard
import com.daltedex.stepup.recap.ui.pages.MonthlyStepsChart
import com.daltedex.stepup.recap.ui.pages.PersonalityCard
import com.daltedex.stepup.recap.ui.pages.RecapBestDayView
import com.daltedex.stepup.recap.ui.pages.RecapDistanceView
import com.daltedex.stepup.recap.ui.pages.RecapFloorsView
import com.daltedex.stepup.recap.ui.pages.RecapIntroView
import com.daltedex.stepup.recap.ui.pages.RecapStepsView
import com.daltedex.stepup.recap.ui.pages.RecapSummaryCardView

object RecapPageFactory {

    @Composable
    fun showPage(
        pageType: RecapPageType,
        summary: RecapSummary,
        modifier: Modifier,
        isLoggedIn: Boolean
    ) {
        // The modifier passed in goes unchanged to every page, so whatever size or padding the
        // caller sets is what each page gets. Callers don't need to know which composable backs a
        // page type.
        when (pageType) {
            RecapPageType.INTRO -> RecapIntroView(summary = summary, modifier = modifier)
            RecapPageType.STEPS -> RecapStepsView(summary = summary, modifier = modifier)
            RecapPageType.DISTANCE -> RecapDistanceView(summary = summary, modifier = modifier)
            RecapPageType.FLOORS -> RecapFloorsView(summary = summary, modifier = modifier)
            RecapPageType.BEST_DAY -> {
                // If bestDay is null, the let block is skipped and the page renders nothing.
                // Inside the block, best is the non-null value, so RecapBestDayView never receives
                // null.
                summary.bestDay?.let { best ->
                    RecapBestDayView(activity = best, title = summary.title, modifier = modifier)
                }
            }
            RecapPageType.MONTHLY_STEPS -> {
                // The chart draws if either condition holds. For example, a monthly period with
                // null monthlyStats still draws, and so does a non-monthly period that has stats.
                // It is skipped only when the period is not monthly and monthlyStats is null.
                if (summary.period is RecapPeriod.Monthly || summary.monthlyStats != null) {
                    MonthlyStepsChart(summary = summary, modifier = modifier)
                }
            }
            RecapPageType.BEST_DAY_OF_WEEK -> {
                // When bestDayOfWeek is null, this page draws nothing.
                if (summary.bestDayOfWeek != null) {
                    BestDayOfWeekCard(summary = summary, modifier = modifier)
                }
            }
            RecapPageType.GOALS -> GoalsCard(summary = summary, modifier = modifier)
            RecapPageType.PERSONALITY -> PersonalityCard(summary = summary, modifier = modifier)
            RecapPageType.SUMMARY_CARD -> RecapSummaryCardView(summary = summary, modifier = modifier)
            RecapPageType.GLOBAL_RANK -> GlobalRank(summary = summary, modifier = modifier)
            RecapPageType.COUNTRY_RANK -> CountryRank(summary = summary, modifier = modifier)
            // This is the only page that receives the login flag, which is passed on as
            // isFriendsRecap.
            RecapPageType.CITY_RANK -> CityRank(summary = summary, modifier = modifier, isFriendsRecap = isLoggedIn)
        }
    }

}
