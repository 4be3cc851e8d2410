/*
 * Keeps the step-count home-screen widget's stored data in line with its lifecycle callbacks,
 * handing rendering to StepCountGlanceWidget. Each callback first calls super, logs in debug
 * builds, and then moves its work onto a new IO coroutine whose onError lambda logs failures under
 * a tag naming that callback. Enabling and updating both call StepWidgetMirror.mirrorNow. Deleting
 * removes the steps entry from each widget's Glance preferences and drops that widget's id from
 * StepWidgetMirror.mirroredValues. Disabling clears that shared collection only when neither this
 * widget nor StepGlanceWidget is still placed.
 */
package com.daltedex.stepup.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.AnalyticsLogger
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class StepCountGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = StepCountGlanceWidget()

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The context parameter is nullable here, so a null context ends the callback before any
        // logging or mirroring is scheduled.
        if (context == null) return
        if (AppModule.isDebugBuild()) {
            logInfo(LoggingTag.APP, "D:StepCountGlanceWidgetReceiver:onEnabled")
        }
        // The scope is created per call and is not tied to the receiver, so the work is started
        // here and not awaited.
        CoroutineScope(Dispatchers.IO).launchIO(
            block = {
                logToCrashlytics(LoggingTag.APP, "StepCountGlanceWidgetReceiver:onEnabled")
                AnalyticsLogger.onWidgetInstalled(widgetType = "step_number_widget")
                StepWidgetMirror.mirrorNow(context)
            },
            onError = { logError(LoggingTag.APP, it, "StepCountGlanceWidgetReceiver:globalException") },
        )
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        if (AppModule.isDebugBuild()) {
            logInfo(LoggingTag.APP, "D:StepCountGlanceWidgetReceiver:onDisabled")
        }
        CoroutineScope(Dispatchers.IO).launchIO(
            block = {
                AnalyticsLogger.onWidgetRemoved("step_number_widget")
                if (!StepWidgetMirror.hasStepCountGlanceWidget(context) && !StepWidgetMirror.hasStepGlanceWidget(context)) {
                    StepWidgetMirror.mirroredValues.clear()
                }
            },
            onError = { logError(LoggingTag.APP, it, "StepCountGlanceWidgetReceiver:onDisabled:globalException") },
        )
    }

    /**
     * Ignores the given ids and mirrors again for the whole app.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (AppModule.isDebugBuild()) {
            logInfo(LoggingTag.APP, "D:StepCountGlanceWidgetReceiver:onUpdate")
        }
        CoroutineScope(Dispatchers.IO).launchIO(
            block = {
                logToCrashlytics(LoggingTag.APP, "StepCountGlanceWidgetReceiver:onUpdate")
                StepWidgetMirror.mirrorNow(context)
            },
            onError = { logError(LoggingTag.APP, it, "StepCountGlanceWidgetReceiver:onUpdate:globalException") },
        )
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        if (AppModule.isDebugBuild()) {
            logInfo(LoggingTag.APP, "D:StepCountGlanceWidgetReceiver:onDeleted")
        }
        CoroutineScope(Dispatchers.IO).launchIO(
            block = {
                val glanceAppWidgetManager = GlanceAppWidgetManager(context)
                appWidgetIds.forEach { appWidgetId ->
                    val glanceId = glanceAppWidgetManager.getGlanceIdBy(appWidgetId)
                    // Rewrites the stored state for one widget; the lambda returns a mutable copy
                    // of its preferences with only the steps key removed.
                    updateAppWidgetState(
                        context = context,
                        definition = PreferencesGlanceStateDefinition,
                        glanceId = glanceId,
                    ) { prefs ->
                        prefs.toMutablePreferences().apply {
                            remove(StepWidgetKeys.stepsKey)
                        }
                    }
                    // Drops the deleted widget's id so the mirror keeps nothing for a widget that
                    // no longer exists.
                    StepWidgetMirror.mirroredValues.remove(appWidgetId)
                }
            },
            onError = { logError(LoggingTag.APP, it, "StepCountGlanceWidgetReceiver:onDeleted:globalException") },
        )
    }
}
