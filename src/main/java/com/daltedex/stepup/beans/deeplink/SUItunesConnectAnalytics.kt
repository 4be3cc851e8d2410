package com.daltedex.stepup.beans.deeplink

import com.google.gson.annotations.SerializedName

/**
 * The private primary constructor keeps pt fixed, and Gson still writes the private field.
 */
data class SUItunesConnectAnalytics private constructor(
    @SerializedName("ct") val ct: String?,
    @SerializedName("pt") private val pt: String?
) {
    // The provider token is fixed; callers supply only the campaign token.
    constructor(ct: String?) : this(ct, "ITUNES_PROVIDER_TOKEN")
}
