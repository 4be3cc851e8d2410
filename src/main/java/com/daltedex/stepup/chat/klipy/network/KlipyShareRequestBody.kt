/*
 * Outgoing request body; unlike the response models, both fields are required non-null strings.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName

internal data class KlipyShareRequestBody(
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("q") val query: String,
)
