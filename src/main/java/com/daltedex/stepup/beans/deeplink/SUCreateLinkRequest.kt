/*
 * Gson request body for creating a link, written under its SerializedName keys; the private
 * primary constructor keeps the domain prefix out of callers' hands, and the public one fills it
 * with a fixed value.
 */
package com.daltedex.stepup.beans.deeplink

import com.google.gson.annotations.SerializedName

data class SUCreateLinkRequest private constructor(
    @SerializedName("domainUriPrefix") private val domainUriPrefix: String,
    @SerializedName("link") val link: String,
    @SerializedName("androidMinVersion") val androidMinVersion: String,
    @SerializedName("iosMinVersion") val iosMinVersion: String,
    @SerializedName("googlePlayAnalytics") val suGooglePlayAnalytics: SUGooglePlayAnalytics?,
    @SerializedName("itunesConnectAnalytics") val suItunesConnectAnalytics: SUItunesConnectAnalytics?,
    @SerializedName("socialMetaTagInfo") val suSocialMetaTagInfo: SUSocialMetaTagInfo?
) {
    // The domain prefix is fixed; callers supply only the remaining fields.
    constructor(
        link: String,
        androidMinVersion: String,
        iosMinVersion: String,
        suGooglePlayAnalytics: SUGooglePlayAnalytics?,
        suItunesConnectAnalytics: SUItunesConnectAnalytics?,
        suSocialMetaTagInfo: SUSocialMetaTagInfo?
    ) : this(
        "https://links.example",
        link,
        androidMinVersion,
        iosMinVersion,
        suGooglePlayAnalytics,
        suItunesConnectAnalytics,
        suSocialMetaTagInfo
    )
}
