/*
 * Block state of a direct-message chat; isBlocked is true for either blocked direction.
 */
package com.daltedex.stepup.stepmodel.message.dm

enum class DMBlockState {
    NONE,
    BLOCKED_BY_ME,
    BLOCKED_BY_THEM;

    fun isBlocked(): Boolean = this != NONE
}
