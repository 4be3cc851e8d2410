/*
 * Defines a Glance widget that shows GlanceContent and keeps its state in Preferences.
 */
package com.daltedex.stepup.widget

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.state.PreferencesGlanceStateDefinition

class StepCountGlanceWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceContent()
        }
    }

    override val stateDefinition = PreferencesGlanceStateDefinition

    /**
     * With only one responsive size listed, Glance uses this 170x50 dp layout whatever size the
     * widget is given.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(
        setOf(
            DpSize(170.dp, 50.dp) // Smallest size
        )
    )
}
