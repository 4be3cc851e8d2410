/*
 * Data holder pairing an upload payload with an integer expire value.
 */
package com.daltedex.stepup.stepmodel

data class RequestJWTForImageUpload(
    val uploadPayload: UploadPayload,
    val expire: Int
)
