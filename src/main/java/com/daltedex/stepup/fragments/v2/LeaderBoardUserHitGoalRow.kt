/*
 * Draws one clickable leaderboard row: a tinted bell icon, a goal label built from vo.goalSteps,
 * and on the right a formatted count from vo.goalMetByUserCount with a small caption beneath it.
 * That one count sets both the right-hand number and which caption string is shown. A tap anywhere
 * on the row calls onClick. ConstraintLayout lets the goal label stretch between the icon and the
 * count.
 */
package com.daltedex.stepup.fragments.v2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatCompactStepCount
import com.daltedex.stepup.base.formatIntegerCountDefault

@Composable
fun LeaderBoardUserHitGoalRow(vo: LeaderBoardUserHitGoalVo, onClick: () -> Unit) {
    val goalMetByUserCount = vo.goalMetByUserCount
    // Exactly 1 selects the singular caption; 0 and every other value fall to the plural string.
    val onePersonValue = goalMetByUserCount == 1
    // The goal step count is compacted before it is put into the goalx format string.
    val goalText = stringResource(R.string.goalx, formatCompactStepCount(vo.goalSteps))
    val stepsText = formatIntegerCountDefault(goalMetByUserCount)
    val statusText =
        stringResource(if (onePersonValue) R.string.str_people_reached_goal_one_person else R.string.str_people_reached_goal)
    // Padding comes after clickable, so the padded area is still part of the touch target. There
    // is no start padding because the icon carries its own 52dp start margin.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(top = 10.dp, end = 14.dp, bottom = 10.dp)
    ) {
        // The goal and status Texts refer to steps before its own Text is declared, which
        // ConstraintLayout allows because refs are created up front.
        val (icon, goal, steps, status) = createRefs()
        Icon(
            painter = painterResource(R.drawable.ic_bell), contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .constrainAs(icon) {
                    start.linkTo(parent.start, margin = 52.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }, tint = colorResource(R.color.readGoal)
        )
        Text(
            text = goalText,
            modifier = Modifier.constrainAs(goal) {
                start.linkTo(icon.end, margin = 10.dp)
                end.linkTo(steps.start, margin = 8.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // fillToConstraints limits the label to the space between the icon and the count,
                // so a long goal text is cut with an ellipsis on one line instead of running under
                // the number.
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.center_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = stepsText,
            modifier = Modifier.constrainAs(steps) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = colorResource(R.color.center_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.End
        )
        Text(
            text = statusText,
            modifier = Modifier.constrainAs(status) {
                // The caption sits under the count and shares its end edge, rather than being
                // centred in the row like the other children.
                end.linkTo(steps.end)
                top.linkTo(steps.bottom)
            },
            color = colorResource(R.color.plus_value_color),
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.End
        )
    }
}
