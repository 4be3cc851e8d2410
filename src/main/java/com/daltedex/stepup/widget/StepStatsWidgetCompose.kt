package com.daltedex.stepup.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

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
