/*
 * Holds the new first and last name, both required, for a profile name update.
 */
package com.daltedex.stepup.stepmodel

data class EditProfileNameInfo (
    val firstName: String,
    val lastName: String
)
