/*
 * Stretches a composable across its parent from the parent's top edge. When alignToParentEnd is
 * true, the bottom stops at parentRef's top instead of the parent's bottom.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ParentAlignedConstraints(
    private val alignToParentEnd: Boolean,
    private val parentRef: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        if (alignToParentEnd) {
            scope.bottom.linkTo(parentRef.top)
        } else {
            scope.bottom.linkTo(scope.parent.bottom)
        }
        // fillToConstraints on both axes makes the size follow the linked edges rather than the
        // content.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
