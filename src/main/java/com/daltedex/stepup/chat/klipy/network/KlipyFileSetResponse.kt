/*
 * Per-size format sets for one media item, under the JSON keys hd, md, sm and xs; any of them may
 * be null.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName

internal data class KlipyFileSetResponse(
    @SerializedName("hd") val hd: KlipyFormatsResponse?,
    @SerializedName("md") val md: KlipyFormatsResponse?,
    @SerializedName("sm") val sm: KlipyFormatsResponse?,
    @SerializedName("xs") val xs: KlipyFormatsResponse?,
)
