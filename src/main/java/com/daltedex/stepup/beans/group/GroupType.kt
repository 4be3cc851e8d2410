package com.daltedex.stepup.beans.group

/**
 * Which list a friend entry belongs to: the friends board, a user-made group, or none.
 */
enum class GroupType {
    FRIENDS,
    USER_GROUP,
    NO_GROUP
}
