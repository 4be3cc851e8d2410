/*
 * A single encoded file at one size; size is an Int, while width and height arrive as doubles.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName

internal data class KlipyRenditionResponse(
    @SerializedName("url") val url: String?,
    @SerializedName("width") val width: Double?,
    @SerializedName("height") val height: Double?,
    @SerializedName("size") val size: Int?,
)
