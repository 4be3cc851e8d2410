/*
 * A group shared with a direct-message contact; roleEnum maps "admin" or "member" to GroupRole,
 * and any other role or null to null.
 */
package com.daltedex.stepup.stepmodel.message.dm

import com.daltedex.stepup.database.entity.GroupRole

data class DMMutualGroup(
    val id: String = "",
    val name: String = "",
    val role: String? = null
) {
    val roleEnum: GroupRole? get() = when (role) {
        "admin" -> GroupRole.ADMIN
        "member" -> GroupRole.MEMBER
        else -> null
    }
}
