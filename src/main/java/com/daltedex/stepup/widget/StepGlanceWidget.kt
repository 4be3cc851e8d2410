package com.daltedex.stepup.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceComposable

/**
 * Wraps the same GlanceContent tree that StepCountGlanceWidget renders as a reusable composable
 * value.
 */
internal val StepWidgetContent = @GlanceComposable @Composable { GlanceContent() }
