/*
 * Carries an id, a type string and an admin flag as one immutable value.
 */
package com.daltedex.stepup.stepmodel

data class JoinGroupInfo(
    val id: String,
    val type: String,
    val admin: Boolean
)
