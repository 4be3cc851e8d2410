package com.daltedex.stepup.stepmodel.message.dm

import com.daltedex.stepup.database.entity.GroupRole

/**
 * Mutual-group summary embedded in a DM request. `count` is the total number
 * of mutual groups; `groups` holds the entries that were sent along.
 */
data class DMMutualGroups(
    val count: Int = 0,
    val groups: List<DMMutualGroup> = emptyList()
) {
    /** First mutual group whose role is [GroupRole.ADMIN], or null if there is none. */
    val firstAdminGroup: DMMutualGroup?
        get() = groups.firstOrNull { it.roleEnum == GroupRole.ADMIN }

    /** Groups counted in [count] but not present in [groups]; never negative. */
    val overflowCount: Int
        get() = maxOf(0, count - groups.size)
}
