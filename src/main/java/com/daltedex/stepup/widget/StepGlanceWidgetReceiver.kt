/*
 * Handles the home-screen lifecycle of the step detail widget, whose content comes from
 * StepGlanceWidget. Every callback first calls the Glance superclass and logs. It then hands its
 * work to launchIO on a fresh IO scope, passing a second lambda that logs any throwable. Enabling
 * reports an install and, like every update, refreshes StepWidgetMirror from the context. Deleting
 * clears each removed widget's stored preference keys and its entry in the mirror's shared
 * mirroredValues map, keyed by app widget id, and disabling empties that map only once neither
 * widget type is still placed.
 */
package com.daltedex.stepup.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.AnalyticsLogger
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class StepGlanceWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * Glance renders and updates the widgets handled by this receiver through this instance.
     */
    override val glanceAppWidget: GlanceAppWidget = StepGlanceWidget()

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The platform signature allows a null context; without one the mirror cannot run, so
        // nothing is logged or launched.
        if (context == null) return
        logInfo(LoggingTag.APP,"D:StepGlanceWidgetReceiver:onEnabled")
        // A new scope is built per callback, so the receiver returns at once and the analytics and
        // mirror work run later on the IO dispatcher.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launchIO({
            logToCrashlytics(LoggingTag.APP, "StepGlanceWidgetReceiver:onEnabled")

            /* Report to analytics */
            AnalyticsLogger.onWidgetInstalled(widgetType = "detail_widget")

            /* Mirror widget params */
            StepWidgetMirror.mirrorNow(context)
        }, { throwable ->
            logError(LoggingTag.APP, throwable, "StepGlanceWidgetReceiver:globalException")
        })
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        logInfo(LoggingTag.APP,"D:StepGlanceWidgetReceiver:onUpdate")
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launchIO({
            logToCrashlytics(LoggingTag.APP, "StepGlanceWidgetReceiver:onUpdate")

            /* Mirror widget params */
            StepWidgetMirror.mirrorNow(context)
        }, { throwable ->
            logError(LoggingTag.APP, throwable, "StepGlanceWidgetReceiver:onUpdate:globalException")
        })
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        logInfo(LoggingTag.APP, "D:StepGlanceWidgetReceiver:onDeleted")
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launchIO({
            val manager = GlanceAppWidgetManager(context)

            // Each id is handled in turn; a throw for one id ends the loop, so any later ids in
            // the array keep their state and mirror entries.
            for (id in appWidgetIds) {
                // Throws if the widget id is invalid
                val glanceId = manager.getGlanceIdBy(id)

                // Clear only the specific widget’s state (id-based)
                updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
                    prefs.toMutablePreferences().apply {
                        // Only these five keys are removed; any other entries in this widget's
                        // preferences stay.
                        remove(StepWidgetKeys.stepsKey)
                        remove(StepWidgetKeys.distanceKey)
                        remove(StepWidgetKeys.caloriesTypeKey)
                        remove(StepWidgetKeys.caloriesKey)
                        remove(StepWidgetKeys.todayStreakKey)
                    }
                }
                // Remove per-widget mirrored state
                StepWidgetMirror.mirroredValues.remove(id)
            }
        }, { throwable ->
            logError(LoggingTag.APP, throwable, "StepGlanceWidgetReceiver:onDeleted:globalException")
        })
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        logInfo(LoggingTag.APP,"D:StepGlanceWidgetReceiver:onDisabled")
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launchIO({
            /* Report to analytics */
            AnalyticsLogger.onWidgetRemoved("detail_widget")

            /* Clear params only when all widgets are removed */
            if (!StepWidgetMirror.hasStepGlanceWidget(context) &&
                !StepWidgetMirror.hasStepCountGlanceWidget(context))
            {
                // This callback runs when the last detail widget is removed, but mirroredValues is
                // cleared only when both checks report no widget of either type, so entries stay
                // in place while a step count widget remains.
                StepWidgetMirror.mirroredValues.clear()
            }
        }, { throwable ->
            logError(LoggingTag.APP, throwable, "StepGlanceWidgetReceiver:onDisabled:globalException")
        })
    }
}
