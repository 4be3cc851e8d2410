/*
 * Fills a RecapStatCard with step data from a RecapSummary. The summary's title becomes the card
 * title. A gender-dependent symbol becomes the description. A fixed string resource goes in the
 * value slot, and the formatted total step count goes in the unit slot.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatCompactStepCount
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.stepmodel.UserGender

@Composable
fun RecapStepsView(
    summary: RecapSummary,
    modifier: Modifier
) {
    val gender = summary.userGender
    // The leading space separates the compact step count from the unit, e.g. the formatted count
    // followed by " " and the unit string.
    val stepUnit = " ${stringResource(R.string.profile_sync_screen_steps_unit)}"
    val totalStepsStr = formatCompactStepCount(summary.totalSteps) + stepUnit
    val stepsCardTitle = summary.title
    // The result is remembered per gender, so the when is re-run only when the gender changes.
    // Female and decline-to-state each get their own string, and every other value falls to the
    // else branch.
    val stepsCardDescription = remember(gender) {
        when (gender) {
            UserGender.USER_GENDER_FEMALE -> "\uD83C\uDFC3\u200D\u2640\uFE0F"
            UserGender.USER_GENDER_DECLINE_TO_STATE -> "\uD83D\uDC5F"
            else -> "\uD83C\uDFC3\u200D\u2642\uFE0F"
        }
    }
    // Only decline-to-state gets extra spacing. RecapStatCard turns this 50f into 50.dp, and every
    // other gender passes 0f.
    val stepsCardSpacing = if (gender == UserGender.USER_GENDER_DECLINE_TO_STATE) 50f else 0f
    val stepsCardValue = stringResource(R.string.recap_step_title)
    val stepsCardLabel = stringResource(R.string.recap_step_sub_title)
    RecapStatCard(
        title = stepsCardTitle,
        description = stepsCardDescription,
        value = stepsCardValue,
        unit = totalStepsStr,
        label = stepsCardLabel,
        detail = summary.stepsViewVo.footerText,
        modifier = modifier,
        spacing = stepsCardSpacing,
    )
}
