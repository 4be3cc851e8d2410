/*
 * Stores a UserGroup as a user_group row: @Embedded flattens its fields into columns, next to an
 * Int position.
 */
package com.daltedex.stepup.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import com.daltedex.stepup.network.beans.UserGroup

@Entity(tableName = "user_group")
data class UserGroupEntity(
    @Embedded
    val userGroup: UserGroup,
    val position: Int
)
