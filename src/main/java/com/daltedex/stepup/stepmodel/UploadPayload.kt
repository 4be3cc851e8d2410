/*
 * Upload settings, all strings: file name, unique-name flag, tags, folder.
 */
package com.daltedex.stepup.stepmodel

data class UploadPayload(
    val fileName: String,
    val useUniqueFileName: String,
    val tags: String,
    val folder: String
)
