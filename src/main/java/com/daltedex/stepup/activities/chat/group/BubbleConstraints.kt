/*
 * Builds the same anchored constrain block as AvatarConstraints but stretches it on both axes, so
 * the element fills the whole region between the parent's sides and the chosen anchor.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BubbleConstraints(
    private val ownAnchor: ConstrainedLayoutReference,
    private val otherAnchor: ConstrainedLayoutReference,
    private val isOwn: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Pinned to the parent on three sides; the fourth follows the chosen reference.
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo((if (isOwn) ownAnchor else otherAnchor).top)

            // Width fills the space between parent start and end, so the element spans the full
            // parent width.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
