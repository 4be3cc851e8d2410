package com.daltedex.stepup.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.state.PreferencesGlanceStateDefinition

class StepGlanceWidget : GlanceAppWidget() {

    /**
     * Widget state is kept as Preferences per GlanceId.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition

    /**
     * Exact mode recomposes the content for each size the host reports.
     */
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            StepCountWidget(0, GlanceModifier)
        }
    }

}
