/*
 * Lists two group roles as a fixed set: ADMIN and MEMBER.
 */
package com.daltedex.stepup.database.entity

enum class GroupRole {
    ADMIN, MEMBER
}
