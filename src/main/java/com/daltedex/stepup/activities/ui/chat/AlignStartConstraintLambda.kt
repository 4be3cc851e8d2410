/*
 * Constrains a composable to span the parent horizontally from the parent top. Its bottom ends at
 * the anchor's top when alignToStart is true, and at the parent bottom otherwise.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlignStartConstraintLambda(
    private val alignToStart: Boolean,
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(if (alignToStart) anchor.top else parent.bottom)
            // Width fills the start-to-end span, while height stays at its default.
            width = Dimension.fillToConstraints
        }
    }
}
