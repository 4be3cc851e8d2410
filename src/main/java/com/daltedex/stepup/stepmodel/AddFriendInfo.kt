/*
 * Pairs an inviter id with a type string; with no annotations, Gson keys would follow the property
 * names.
 */
package com.daltedex.stepup.stepmodel

data class AddFriendInfo(
    val inviter_id: String,
    val type: String
)
