/*
 * Every field defaults to null, so any subset can be sent; default Gson settings leave the unset
 * fields out.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class EditMessageRequestBody(
    @SerializedName("text") val text: String? = null,
    @SerializedName("reaction") val reaction: String? = null,
    @SerializedName("removeAttachmentIds") val removeAttachmentIds: List<String>? = null,
)
