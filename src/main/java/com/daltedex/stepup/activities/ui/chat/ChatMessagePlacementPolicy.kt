/*
 * Lays out a text bubble (first child) with an optional reactions child (second) that overlaps the
 * bubble's bottom edge by 6 dp. The bubble's height is published as the BubbleBottom alignment
 * line. Reactions sit 4 dp in from the left edge for outgoing messages and from the right edge
 * otherwise.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class ChatMessagePlacementPolicy(private val isOutgoing: Boolean) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // At least one child is required; children after the second are never measured or placed.
        val textPlaceable = measurables[0].measure(constraints)
        val reactionsPlaceable = measurables.getOrNull(1)?.measure(constraints)

        val overlapPadding = 8.dp.roundToPx()
        val verticalOverlap = 6.dp.roundToPx()

        // At density 1: text 200 px and reactions 150 px give max(200, 158) = 200; reactions 250
        // px give 258.
        val naturalWidth = maxOf(
            textPlaceable.width,
            if (reactionsPlaceable != null) reactionsPlaceable.width + overlapPadding else 0
        )
        val layoutWidth = naturalWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
        // Text 100 px and reactions 30 px with 6 px overlap give 124 px.
        val layoutHeight = textPlaceable.height + (reactionsPlaceable?.let { it.height - verticalOverlap } ?: 0)
        val baseline = textPlaceable.height

        return layout(
            width = layoutWidth,
            height = layoutHeight,
            alignmentLines = mapOf(BubbleBottom to baseline)
        ) {
            textPlaceable.place(0, 0)
            reactionsPlaceable?.let {
                val x = if (isOutgoing) {
                    overlapPadding / 2
                } else {
                    layoutWidth - it.width - overlapPadding / 2
                }
                val y = textPlaceable.height - verticalOverlap
                it.place(x, y)
            }
        }
    }
}
