/*
 * A single category entry; both fields are nullable because Gson leaves absent JSON keys null.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName

internal data class KlipyCategoryResponse(
    @SerializedName("category") val category: String?,
    @SerializedName("query") val query: String?,
)
