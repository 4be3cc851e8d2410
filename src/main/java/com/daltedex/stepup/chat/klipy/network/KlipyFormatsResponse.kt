/*
 * Encodings offered at one size tier; toKlipyFormats maps each one that is present and keeps
 * missing ones null.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName

internal data class KlipyFormatsResponse(
    @SerializedName("gif") val gif: KlipyRenditionResponse?,
    @SerializedName("webp") val webp: KlipyRenditionResponse?,
    @SerializedName("jpg") val jpg: KlipyRenditionResponse?,
)
