/*
 * Carries a social share title, description and image link for Gson; the image link default
 * applies only when constructed in Kotlin without it.
 */
package com.daltedex.stepup.beans.deeplink

import com.google.gson.annotations.SerializedName

data class SUSocialMetaTagInfo(
    @SerializedName("socialTitle") private val socialTitle: String?,
    @SerializedName("socialDescription") private val socialDescription: String?,
    @SerializedName("socialImageLink") private val socialImageLink: String? =
        "https://www.app.example/images/imgs/bannersmall.png"
)
