/*
 * A single stateless constrain block that sets no bottom link and no dimensions, so the element
 * keeps its default size and hangs from the parent top.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.constraintlayout.compose.ConstrainScope

internal object InstanceConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Pinned to the parent on three sides.
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
