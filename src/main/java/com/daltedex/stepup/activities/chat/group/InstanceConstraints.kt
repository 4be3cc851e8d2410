package com.daltedex.stepup.activities.chat.group

import androidx.constraintlayout.compose.ConstrainScope

/**
 * One shared object, since it captures nothing; no fourth link is set.
 */
internal object InstanceConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Pinned to the parent on three sides.
            e.linkTo(c.e)
            d.linkTo(c.d)
            f.linkTo(c.f)
        }
    }
}
