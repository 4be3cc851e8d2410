package com.daltedex.stepup.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import com.daltedex.stepup.R
import com.daltedex.stepup.stepmodel.CalorieInformationType
import com.daltedex.stepup.utlities.AppUtils

@Composable
fun StepStatsWidget(
    state: StepStatsWidgetUiState,
    modifier: GlanceModifier
) {
    val localCtx = LocalContext.current
    val localWidgetSize = LocalSize.current

    val baseSize = localWidgetSize.width
    // Corner radius tracks the widget's current width, so it changes on resize: a 200dp-wide
    // widget gets 16dp corners.
    val cornerSize: Dp = baseSize * 0.08f

    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        WidgetColumnLambda(
            widgetState = state,
            modifier = modifier,
            context = localCtx,
            cornerRadius = cornerSize
        ).invoke()
    }
}

/**
 * The widget's root column: 10dp padding, the card background and rounded corners chained onto
 * the caller's modifier, and the stats content inside.
 */
fun WidgetColumnLambda(
    widgetState: StepStatsWidgetUiState,
    modifier: GlanceModifier,
    context: Context,
    cornerRadius: Dp
): @Composable () -> Unit = {
    // Day and night both use the same colour resource, so the background does not change with
    // the theme.
    val background = Color(context.getColor(R.color.card_background))
    Column(
        modifier = modifier.padding(10.dp)
            .background(ColorProvider(day = background, night = background))
            .cornerRadius(cornerRadius),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StepStatsWidgetContent(widgetState, context)
    }
}

/**
 * Today's steps, then the streak, distance and (unless the calorie type is OFF) calories below.
 */
@Composable
fun StepStatsWidgetContent(widgetState: StepStatsWidgetUiState, context: Context) {
    val stepCount = widgetState.steps
    val stepsColor = Color(context.getColor(R.color.text_dark_primary))
    // Counts of 100000 and above drop from 35 to 30 sp, so 99999 stays at 35 and 123456 uses 30.
    Text(
        text = AppUtils.formatIntString(stepCount),
        modifier = GlanceModifier.fillMaxWidth(),
        style = TextStyle(
            color = ColorProvider(day = stepsColor, night = stepsColor),
            fontSize = if (stepCount < 100000) 35.sp else 30.sp,
            textAlign = TextAlign.Center
        )
    )
    val details = StringBuilder().apply {
        // The streak and its marker, followed by " · ", are added only for a positive streak.
        if (widgetState.todayStreak > 0) {
            append(widgetState.todayStreak.toString() + " \uD83D\uDD25")
            append(" · ")
        }
        append(widgetState.distance)
        // Calories go on a second line unless the calorie type is OFF; a no-break space keeps the
        // number and its unit on one line.
        if (CalorieInformationType.getInformationType(widgetState.caloriesType) !=
            CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF
        ) {
            append("\n").append(widgetState.calories).append(160.toChar())
            append(context.getString(R.string.calories))
        }
    }.toString()
    val detailsColor = Color(context.getColor(R.color.text_dark_secondary))
    Text(
        text = details,
        modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 4.dp),
        style = TextStyle(
            color = ColorProvider(day = detailsColor, night = detailsColor),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    )
}
