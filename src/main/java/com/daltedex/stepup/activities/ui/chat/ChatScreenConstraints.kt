package com.daltedex.stepup.activities.ui.chat

import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to all four edges of its parent.
private class ChatScreenConstraints : ((ConstrainScope) -> Unit) {
    /**
     * With both opposite pairs linked and default sizing, the element is centered, not stretched.
     */
    override fun invoke(constraints: ConstrainScope) {
        val parent = constraints.parent
        constraints.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
