/*
 * Gson response holding the created link's url, null when the field is absent.
 */
package com.daltedex.stepup.beans.deeplink

import com.google.gson.annotations.SerializedName

data class SUCreateLinkResponse(
    @SerializedName("url") val url: String?
)
