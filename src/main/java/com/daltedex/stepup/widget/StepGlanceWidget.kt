/*
 * Supplies content for two step widgets, reading values from the Preferences-backed Glance state.
 * GlanceContent reads only the step count, while StepStatsGlanceContent builds a
 * StepStatsWidgetUiState from five keys. Both attach a click from openAppAction, each with its own
 * entry point, so MainActivity can tell which widget launched it. StepGlanceWidget shows the stats
 * content. Its state definition must be the Preferences one, because currentState<Preferences>()
 * depends on it.
 */
package com.daltedex.stepup.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceComposable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.stepmodel.CalorieInformationType

/**
 * Wraps GlanceContent as a composable value so it can be passed wherever a content lambda is
 * expected.
 */
internal val StepWidgetContent = @GlanceComposable @Composable { GlanceContent() }

/**
 * The step count widget's content: today's steps from the widget state; a tap opens the app with
 * an "entry_point" parameter.
 */
@Composable
fun GlanceContent() {
    // With no stored value yet, the widget shows 0 steps.
    val steps = currentState<Preferences>()[StepWidgetKeys.stepsKey] ?: 0
    StepCountWidget(steps, GlanceModifier.clickable(openAppAction("step_number_widget")))
}

/**
 * The detail widget's content. Every missing key falls back to a default: zero for the numbers,
 * "0" for the text values, and the OFF calorie type.
 */
@Composable
fun StepStatsGlanceContent() {
    val preferences = currentState<Preferences>()
    val state = StepStatsWidgetUiState(
        steps = preferences[StepWidgetKeys.stepsKey] ?: 0,
        todayStreak = preferences[StepWidgetKeys.todayStreakKey] ?: 0,
        distance = preferences[StepWidgetKeys.distanceKey] ?: "0",
        caloriesType = preferences[StepWidgetKeys.caloriesTypeKey]
            ?: CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF.toString(),
        calories = preferences[StepWidgetKeys.caloriesKey] ?: "0"
    )
    StepStatsWidget(state, GlanceModifier.clickable(openAppAction("detail_widget")))
}

/**
 * MainActivity receives entryPoint under the key entry_point, for example "detail_widget" when the
 * stats widget is tapped.
 */
private fun openAppAction(entryPoint: String) =
    actionStartActivity(MainActivity::class.java, actionParametersOf(ActionParameters.Key<String>("entry_point") to entryPoint))

class StepGlanceWidget : GlanceAppWidget() {

    override val stateDefinition = PreferencesGlanceStateDefinition

    // Exact mode composes the content at the size the launcher actually gives the widget, rather
    // than at a fixed layout size.
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            StepStatsGlanceContent()
        }
    }

}
