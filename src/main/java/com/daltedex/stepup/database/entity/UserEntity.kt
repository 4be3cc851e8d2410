/*
 * Holds one network-layer User in a data class with value equality.
 */
package com.daltedex.stepup.database.entity

import com.daltedex.stepup.network.beans.User

data class UserEntity(
    val user: User
)
