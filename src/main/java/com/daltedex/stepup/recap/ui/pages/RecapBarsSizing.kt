/*
 * Spacing between bar rows, plus a row height that, when null, leaves rows at their own size.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.ui.unit.Dp

internal data class RecapBarsSizing(
    val rowSpacing: Dp,
    val rowHeight: Dp?
)
