/*
 * Carries the single picture URL for a profile photo update.
 */
package com.daltedex.stepup.stepmodel

data class EditProfilePhotoInfo (
    val profilePictureUrl: String
)
