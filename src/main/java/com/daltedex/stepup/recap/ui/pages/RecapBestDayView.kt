/*
 * Draws one recap page that celebrates a single day's step count. It first builds a readable date
 * with an ordinal suffix from `activity.date` and formats the step total. It then lays out the
 * title, a star, the labels, the hero count, a date sentence and the footer logo in a
 * `ConstraintLayout` placed against fractional guidelines. The date sentence switches wording once
 * steps reach 10000.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.recap.models.DayActivity
import com.daltedex.stepup.recap.ui.RecapFooterLogo
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeader
import com.daltedex.stepup.utlities.getAppLocale
import java.text.SimpleDateFormat
import java.util.Calendar

@Composable
fun RecapBestDayView(activity: DayActivity, title: String, modifier: Modifier) {
    // Format date in a more readable way (e.g., "Mon Jan 15th")
    val calendar = Calendar.getInstance().apply { time = activity.date }
    // The day of month and the formatted text below both use the default time zone, so the suffix
    // always matches the printed day.
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    // The single `d` gives an unpadded day, so day 5 prints as "5" rather than "05", which the
    // suffix then follows.
    val dateFormat = SimpleDateFormat("EEE MMM d", getAppLocale())
    val baseDate = dateFormat.format(activity.date)

    // Days 1, 21 and 31 get "st", days 2 and 22 get "nd", and days 3 and 23 get "rd". Every other
    // day, including 11, 12 and 13, falls to "th", so day 12 becomes "12th" and not "12nd".
    val suffix = when {
        dayOfMonth in listOf(1, 21, 31) -> stringResource(R.string.st_suffix)
        dayOfMonth in listOf(2, 22) -> stringResource(R.string.nd_suffix)
        dayOfMonth in listOf(3, 23) -> stringResource(R.string.rd_suffix)
        else -> stringResource(R.string.th_suffix)
    }
    // The suffix is appended with no space, so it sits directly against the day number.
    val date = "$baseDate$suffix"
    
    // Format steps count
    val steps = formatIntegerCountDefault(activity.steps)

    ConstraintLayout(
        modifier = modifier
            .background(RecapTheme.createGradient(), RoundedCornerShape(16.dp))
            .fillMaxSize()
    ) {
        // There are seven references, one for each child constrained below.
        val (titleRef, starRef, maxStepsTextRef, stepCountRef, descRef, dateRef, logoRef) = createRefs()
        // The guidelines sit at 4%, 50% and 96% of the height. The title hangs from the top one,
        // the text block starts at the middle one, and the logo rests on the bottom one.
        val centerGuideline = createGuidelineFromTop(0.5f)
        val topGuideline = createGuidelineFromTop(0.04f)
        val bottomGuideline = createGuidelineFromTop(0.96f)

        RecapTitleHeader(
            title = title,
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(topGuideline)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        

        Text(
            modifier = Modifier.constrainAs(starRef) {
                top.linkTo(titleRef.bottom)
                // Linking both the top and the bottom centres the star vertically between the
                // title and the midpoint.
                bottom.linkTo(centerGuideline)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = "🌟",
            fontSize = RecapTheme.ringSize,
            fontWeight = RecapTheme.mediumWeight
        )

        Text(
            modifier = Modifier
                .constrainAs(maxStepsTextRef) {
                    // The label starts at the midpoint, and the count, the "steps" label and the
                    // date text each chain below the one before.
                    top.linkTo(centerGuideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            text = stringResource(R.string.your_best_day),
            color = Color.White,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center
        )
        
        // `maxLines = 2` lets a wide hero-size number wrap instead of being cut to one line.
        Text(
            modifier = Modifier
                .constrainAs(stepCountRef) {
                    top.linkTo(maxStepsTextRef.bottom, 3.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = steps,
            color = Color.White,
            fontSize = RecapTheme.heroSize,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        
        Text(
            modifier = Modifier
                .constrainAs(descRef) {
                    top.linkTo(stepCountRef.bottom, 3.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            text = stringResource(R.string.steps),
            color = Color.White,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center
        )
        
        Text(
            modifier = Modifier
                .constrainAs(dateRef) {
                    top.linkTo(descRef.bottom)
                    // Because it is linked to both the label above and the logo below, the date
                    // text is centred in the gap between them.
                    bottom.linkTo(logoRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            text = if (activity.steps >= 10000) {
                stringResource(R.string.on_date_you_exceeded_10k, date)
            } else {
                stringResource(R.string.on_date, date)
            },
            color = Color.White,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center
        )

        RecapFooterLogo(
            modifier = Modifier
                .constrainAs(logoRef) {
                    // The logo is anchored only at its bottom edge, to the 96% guideline.
                    bottom.linkTo(bottomGuideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 12.dp)
        )
    }
}
