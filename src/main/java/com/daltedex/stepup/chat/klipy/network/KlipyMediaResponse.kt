/*
 * One media item as the service sends it; file holds the per-size renditions, and the top-level
 * width and height are nullable doubles like the ones in each rendition.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName

internal data class KlipyMediaResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("file") val file: KlipyFileSetResponse?,
    @SerializedName("blur_preview") val blurPreview: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("width") val width: Double?,
    @SerializedName("height") val height: Double?,
)
