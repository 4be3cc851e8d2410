/*
 * Holds a group chat participant with an id, a type, nullable name parts and an optional picture
 * URL.
 */
package com.daltedex.stepup.stepmodel.inbox

import com.daltedex.stepup.core.joinNonBlankTrimmed

data class GroupUser(
    val id: String,
    val type: String,
    val firstName: String?,
    val lastName: String?,
    val profilePictureUrl: String? = null
) {
    /**
     * Recomputed on every read from firstName and lastName through joinNonBlankTrimmed.
     */
    val fullName: String get() = joinNonBlankTrimmed(firstName, lastName)
}
