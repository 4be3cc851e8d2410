/*
 * Defines a dark and a light Material colour palette and applies one, together with the app
 * typography and shapes, through AppTheme; textSelectionColors derives text-selection colours from
 * a colour resource.
 */
package com.daltedex.stepup.activities.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.daltedex.stepup.R
import com.daltedex.stepup.shared.Colors as AppColors

/**
 * Built with the Colors constructor, so every slot is set here explicitly; isLight = false marks
 * it as a dark palette.
 */
private val darkColors: Colors = Colors(
    primary = AppColors.lavender,
    primaryVariant = AppColors.indigo,
    secondary = AppColors.teal,
    secondaryVariant = AppColors.teal,
    background = Color(0xFF121212),
    surface = Color(0xFF121212),
    error = Color(0xFFCF6679),
    onPrimary = Color.Black,
    onSecondary = Color.Black,
    onBackground = Color.White,
    onSurface = Color.White,
    onError = Color.Black,
    isLight = false,
)

/**
 * Only primary, primaryVariant and secondary are given, and lightColors fills every other slot
 * with the library's light defaults.
 */
private val lightColors: Colors = lightColors(
    primary = AppColors.deepPurple,
    primaryVariant = AppColors.indigo,
    secondary = AppColors.teal,
)

@Composable
fun ThemedContent(content: @Composable () -> Unit) {
    // Calls content directly, adding no theme or composition locals around it.
    content()
}

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // By default darkTheme follows the system dark-mode setting, so the palette switches when that
    // setting changes.
    MaterialTheme(
        colors = if (darkTheme) darkColors else lightColors,
        typography = appTypography,
        shapes = appShapes,
        content = content
    )
}

@Composable
fun textSelectionColors(): TextSelectionColors {
    // The selection background is the highlight colour at 90% opacity, while the handles use it
    // fully opaque.
    return TextSelectionColors(
        backgroundColor = colorResource(id = R.color.highlightBlue).copy(alpha = 0.9f),
        handleColor = colorResource(id = R.color.highlightBlue)
    )
}
