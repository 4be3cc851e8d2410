/*
 * Fills the whole area of the given modifier with a canvas that CheckerboardDrawer draws, using a
 * stroke width and two colors that default to 16, charcoal and gray.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.daltedex.stepup.shared.Colors
import unnamed.CheckerboardDrawer

@Composable internal fun CheckerboardPattern(modifier: Modifier, strokeWidth: Float = 16f, color1: Color = Colors.charcoal, color2: Color = Colors.gray) = Canvas(modifier = modifier.fillMaxSize(), onDraw = CheckerboardDrawer(strokeWidth, color1, color2))
