/*
 * Describes one file to upload by id, kind, MIME type and byte size.
 */
package com.daltedex.stepup.network.beans

data class UploadUrlItem(
    val attId: String,
    val kind: String,
    val mime: String,
    val bytes: Int
)
