/*
 * Uses the same links as AlignStartConstraintLambda, but both dimensions fill their constraints.
 * The composable therefore occupies the whole box between the parent top and either the anchor top
 * or the parent bottom.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlignStartFillConstraintLambda(
    private val alignToStart: Boolean,
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(if (alignToStart) anchor.top else parent.bottom)
            // Without a filled height, linking both top and bottom would only center the item
            // vertically.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
