/*
 * Placement block for the custom constraint layout. When Compose places children, it has the
 * Measurer position the measurables that ChatConstraintMeasurePolicy measured and passed to
 * layout().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltedex.stepup.activities.ui.chat

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ChatConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val placeables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(placeables) }
    }
}
