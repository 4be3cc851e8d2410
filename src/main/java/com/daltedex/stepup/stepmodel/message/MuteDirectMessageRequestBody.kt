/*
 * Carries the id and type strings sent as a mute request body.
 */
package com.daltedex.stepup.stepmodel.message

data class MuteDirectMessageRequestBody(
    val id: String,
    val type: String
)
