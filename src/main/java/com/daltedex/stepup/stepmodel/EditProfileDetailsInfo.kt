/*
 * Profile data for editing; email is required, while names and picture may be null.
 */
package com.daltedex.stepup.stepmodel

data class EditProfileDetailsInfo (
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val profilePictureUrl: String?
)
