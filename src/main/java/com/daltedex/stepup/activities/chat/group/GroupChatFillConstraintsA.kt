/*
 * Constrains a composable to the parent's top, start and end edges, and stretches its width to
 * fill the space between start and end.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object GroupChatFillConstraintsA : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
