/*
 * Pins a composable to the bottom edge of its ConstraintLayout parent and stretches it between the
 * parent's start and end edges, leaving its height unset.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val ChatBottomConstraints: (ConstrainScope) -> Unit = { bottomConstraints ->
    bottomConstraints.bottom.linkTo(bottomConstraints.parent.bottom)
    bottomConstraints.start.linkTo(bottomConstraints.parent.start)
    bottomConstraints.end.linkTo(bottomConstraints.parent.end)
    bottomConstraints.width = Dimension.fillToConstraints
}
