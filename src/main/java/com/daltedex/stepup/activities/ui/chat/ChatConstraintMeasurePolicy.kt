/*
 * Measures a constraint-based container by handing the incoming constraints, layout direction,
 * inline constraint set and children to the library's Measurer. It then reports the solved size
 * and defers placement to ChatConstraintLayoutPlacement. Two boolean states are read only for
 * their side effect: reading them inside measure subscribes this pass to their changes. The same
 * Measurer instance serves both measuring and placing, so placement works from what performMeasure
 * computed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ChatConstraintMeasurePolicy(
    private val measureTrigger: MutableState<Boolean>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val layoutTrigger: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read only so that a change of the state triggers a new measure pass
        measureTrigger.value
        // Captured from the MeasureScope so that start and end constraints resolve correctly for
        // left-to-right and right-to-left layouts.
        val layoutDirection = layoutDirection
        // Solves the constraint set against the incoming constraints and measures every child; the
        // returned size is the container's own width and height.
        val start = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            257
        )
        val width = start.width
        val height = start.height
        // Read after measuring for the same reason as measureTrigger: any change to this state
        // invalidates the pass.
        layoutTrigger.value
        // No alignment lines are reported, and placement reuses the same measurer and the same
        // list of measurables.
        return layout(width, height, emptyMap(), ChatConstraintLayoutPlacement(measurer, measurables))
    }
}
