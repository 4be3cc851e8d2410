/*
 * Builds the goals recap card from the number of days the goal was met, with a footer that praises
 * a perfect record or otherwise gives the longest streak.
 */
@file:JvmName("RecapGoalsViewKt")

package com.daltedex.stepup.recap.ui.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.recap.models.RecapSummary

@Composable
internal fun GoalsCard(summary: RecapSummary, modifier: Modifier) {
    val goalsMet = summary.goalMetCount
    val periodText = summary.title
    val emoji = "🎯"
    val statTitle = stringResource(R.string.recapGoalsHit)
    val statValue = formatIntegerCountDefault(goalsMet)
    val statSubtitle = stringResource(R.string.recapGoalsChallenge)
    val totalDays = summary.totalActiveDays
    // The perfect text needs at least one active day and goals met on all of them. 20 of 20 days
    // qualifies, while 0 active days shows the streak text.
    val footerText = if (totalDays > 0 && goalsMet >= totalDays) {
        stringResource(R.string.recapPerfectGoals)
    } else {
        stringResource(R.string.recapStreakDays, summary.longestStreak)
    }

    // The card slots are filled out of their usual order: the goals label goes in the value slot
    // and the count in the unit slot.
    RecapStatCard(
        title = periodText,
        description = emoji,
        value = statTitle,
        unit = statValue,
        label = statSubtitle,
        detail = footerText,
        modifier = modifier
    )
}
