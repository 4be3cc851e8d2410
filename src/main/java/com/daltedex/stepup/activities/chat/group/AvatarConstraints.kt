/*
 * Supplies a ConstraintLayout constrain block as a function object, so one instance can be passed
 * wherever a (ConstrainScope) -> Unit lambda is expected.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AvatarConstraints(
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
            // fillToConstraints makes the height span from the parent top down to the top of the
            // anchor that isOwn picks, rather than wrapping content.
            height = Dimension.fillToConstraints
        }
    }
}
