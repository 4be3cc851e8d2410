/*
 * String constants naming the block relationship between two direct-message users, including a
 * mutual case.
 */
package com.daltedex.stepup.stepmodel.message.dm

object DMBlockRelationship {
    const val BLOCKED_BY_ME = "blocked_by_me"
    const val BLOCKED_BY_THEM = "blocked_by_them"
    const val BLOCKED_MUTUAL = "blocked_mutual"
    const val NONE = "none"
}
