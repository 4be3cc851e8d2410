/*
 * Draws a Glance app widget bar that shows a step count as bold white text, centred in a rounded,
 * full-width, 50dp-tall box filled with the app's primary_dark colour.
 */
package com.daltedex.stepup.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

/**
 * The caller's modifier is extended, not replaced, so its settings come before the width, height,
 * background, rounding and padding added here.
 */
@Composable
fun StepCountWidget(
    steps: Int,
    modifier: GlanceModifier
) {
    val context = LocalContext.current

    // Day and night read the same colour resource, so the bar looks alike in both themes; padding
    // comes last, insetting the text rather than the fill.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(
                ColorProvider(
                    day = Color(context.getColor(com.daltedex.stepup.R.color.primary_dark)),
                    night = Color(context.getColor(com.daltedex.stepup.R.color.primary_dark))
                )
            )
            .cornerRadius(16.dp)
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The count is printed as a plain integer, so 12345 shows as "12345" with no grouping
        // separators.
        Text(
            text = steps.toString(),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = ColorProvider(
                    day = Color.White,
                    night = Color.White
                )
            )
        )
    }
}
