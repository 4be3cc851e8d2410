/*
 * Response holding only the token returned after a file upload.
 */
package com.daltedex.stepup.stepmodel

data class FileUploadResponse(
    val token: String
)
