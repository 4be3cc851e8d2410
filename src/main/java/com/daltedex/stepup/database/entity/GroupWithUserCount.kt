/*
 * Pairs a UserGroup with a user count; it declares no Room table.
 */
package com.daltedex.stepup.database.entity

import com.daltedex.stepup.network.beans.UserGroup

data class GroupWithUserCount(
    val userGroup: UserGroup,
    val userCount: Int
)
