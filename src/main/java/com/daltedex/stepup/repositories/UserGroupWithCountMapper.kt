/*
 * Pairs a stored group entity with a user count, returning null when the entity or its userGroup
 * is null.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.database.entity.UserGroupEntity

internal class UserGroupWithCountMapper() {
    operator fun invoke(
        groupEntity: UserGroupEntity?,
        userCount: Int,
    ): GroupWithUserCount? {
        return groupEntity?.let {
            it.userGroup?.let { userGroup ->
                GroupWithUserCount(userGroup, userCount)
            }
        }
    }
}
