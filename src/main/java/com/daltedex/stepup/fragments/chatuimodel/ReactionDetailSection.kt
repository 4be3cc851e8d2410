/*
 * Pairs one emoji with its list of ReactionUserDetails; equality compares both fields.
 */
package com.daltedex.stepup.fragments.chatuimodel

data class ReactionDetailSection(
    val emoji: String,
    val reactedUsersList: List<ReactionUserDetails>
)
