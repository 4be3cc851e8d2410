/*
 * One user's reaction: emoji, identity, display name, current-user flag, and nullable profile
 * picture URL.
 */
package com.daltedex.stepup.fragments.chatuimodel

data class ReactionUserDetails(
    val emoji: String,
    val userId: String,
    val displayName: String,
    val isCurrentUser: Boolean,
    val profilePictureUrl: String?
)
