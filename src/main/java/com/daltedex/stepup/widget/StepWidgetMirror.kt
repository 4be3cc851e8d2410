/*
 * Copies today's steps, distance, calories and today-streak count into the Glance preferences of
 * every placed StepGlanceWidget and StepCountGlanceWidget, then redraws both widget types.
 * mirrorNow skips all work when no widget's last recorded step count differs from today's. The
 * mutex-guarded mirroredValues map is the state shared between calls, updated only after writes
 * and redraws finish.
 */
package com.daltedex.stepup.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.stepmodel.CalorieInformationType
import com.daltedex.stepup.stepmodel.StreakType
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object StepWidgetMirror {
    /**
     * Serializes access to mirroredValues across concurrent mirrorNow calls; the widget state
     * writes run outside the lock.
     */
    private val mutex: Mutex = Mutex()

    // Last step count mirrored into each app widget, keyed by app widget id.
    val mirroredValues: MutableMap<Int, Int> = mutableMapOf()

    /**
     * True when at least one StepGlanceWidget is placed; the next method checks
     * StepCountGlanceWidget the same way.
     */
    suspend fun hasStepGlanceWidget(context: Context): Boolean {
        val appWidgetManager = GlanceAppWidgetManager(context)
        val ids = appWidgetManager.getGlanceIds(StepGlanceWidget::class.java)
        return ids.isNotEmpty()
    }

    suspend fun hasStepCountGlanceWidget(context: Context): Boolean {
        val appWidgetManager = GlanceAppWidgetManager(context)
        val ids = appWidgetManager.getGlanceIds(StepCountGlanceWidget::class.java)
        return ids.isNotEmpty()
    }

    suspend fun mirrorNow(context: Context) {
        val appWidgetManager = GlanceAppWidgetManager(context)
        val stepIds = appWidgetManager.getGlanceIds(StepGlanceWidget::class.java)
        val stepCountIds = appWidgetManager.getGlanceIds(StepCountGlanceWidget::class.java)
        val ids = stepCountIds + stepIds
        if (ids.isEmpty()) return

        val steps = UserRepository.getTodaySteps()
        val calorieType = AppModule.sharedPreferencesWrapper.getString("calorieType")
        val calorieInformationType = CalorieInformationType.getInformationType(calorieType)
        // With calorie information off, zero is formatted and stored instead of a computed value.
        val calories = if (calorieInformationType != CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF) {
            AppUtils.getCalories(UserRepository.getTodaySteps(), AppModule.sharedPreferencesWrapper, true)
        } else {
            0
        }
        val todayStreakCount: Int = UserRepository.streak(StreakType.TODAY)

        val shouldMirror = mutex.withLock {
            // A widget with no recorded entry yields null, which never equals steps, so a newly
            // placed widget forces a mirror; e.g. two widgets recorded at 500 with steps 500 skip.
            ids.any { widgetId -> mirroredValues[appWidgetManager.getAppWidgetId(widgetId)] != steps }
        }
        if (!shouldMirror) return

        for (widgetId in ids) {
            updateAppWidgetState(context, PreferencesGlanceStateDefinition, widgetId) { state ->
                state.toMutablePreferences().apply {
                    set(StepWidgetKeys.stepsKey, steps)
                    set(StepWidgetKeys.distanceKey, UserRepository.formatDistance(UserRepository.getTodaySteps()))
                    set(StepWidgetKeys.caloriesTypeKey, calorieType)
                    set(StepWidgetKeys.caloriesKey, formatIntegerCountDefault(calories))
                    set(StepWidgetKeys.todayStreakKey, todayStreakCount)
                }
            }
        }

        // Runs after every state write so each widget renders the values just stored.
        withContext(Dispatchers.Main) {
            StepGlanceWidget().updateAll(context)
            StepCountGlanceWidget().updateAll(context)
        }

        // Runs last, so an exception in writes or redraws leaves old values recorded and the next
        // call retries.
        mutex.withLock {
            ids.forEach { widgetId ->
                mirroredValues[appWidgetManager.getAppWidgetId(widgetId)] = steps
            }
        }
    }
}
