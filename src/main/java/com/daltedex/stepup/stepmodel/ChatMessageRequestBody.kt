/*
 * A Gson request body for a chat message action; friendId is sent under the key id, and the reply,
 * upload, commit and attachment fields default to null.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class ChatMessageRequestBody(
        @SerializedName("id") val friendId: String,
        @SerializedName("type") val type: String,
        @SerializedName("message") val message: String?,
        @SerializedName("action") val action: String,
        @SerializedName("replyTo") val replyTo: String? = null,
        @SerializedName("uploadId") val uploadId: String? = null,
        @SerializedName("commitToken") val commitToken: String? = null,
        @SerializedName("attachments") val attachments: List<Any>? = null,
)
