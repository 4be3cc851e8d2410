/*
 * Asks for upload slots for a batch of items, optionally tied to a group or friend.
 */
package com.daltedex.stepup.network.beans

data class UploadUrlRequestBody(
    val groupId: String? = null,
    val friendId: String? = null,
    val uploadId: String,
    val items: List<UploadUrlItem>
)
