/*
 * Applies the same constraints as ChatBottomConstraints: bottom linked to the parent's bottom,
 * width stretched to fill between the parent's start and end.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val ChatBottomFillConstraints: (ConstrainScope) -> Unit = { bottomFillConstraints ->
    bottomFillConstraints.bottom.linkTo(bottomFillConstraints.parent.bottom)
    bottomFillConstraints.start.linkTo(bottomFillConstraints.parent.start)
    bottomFillConstraints.end.linkTo(bottomFillConstraints.parent.end)
    bottomFillConstraints.width = Dimension.fillToConstraints
}
