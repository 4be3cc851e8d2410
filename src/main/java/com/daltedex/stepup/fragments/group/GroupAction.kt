package com.daltedex.stepup.fragments.group

/**
 * What a group action dialog does to a member: the user leaves, or an admin removes or bans
 * someone.
 */
enum class GroupAction {
    LEAVE,
    REMOVE,
    BAN
}
