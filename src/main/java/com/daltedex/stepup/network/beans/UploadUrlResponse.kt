/*
 * Returns one upload URL and blob path per attachment, plus a commit token and an optional expiry.
 */
package com.daltedex.stepup.network.beans

data class UploadUrlResponse(
    val uploads: List<Upload> = emptyList(),
    val commitToken: String = "",
    val exp: Double? = null
) {
    data class Upload(
        val attId: String,
        val kind: String,
        val blobPath: String,
        val uploadUrl: String
    )
    /**
     * Kind strings for full-size and thumbnail files.
     */
    companion object {
        const val KIND_FULL = "full"
        const val KIND_THUMB = "thumb"
    }
}
