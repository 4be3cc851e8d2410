/*
 * Gson model of a link's details that reuses the request's nested analytics and meta tag types;
 * every field is nullable because Gson leaves absent ones unset.
 */
package com.daltedex.stepup.beans.deeplink

import com.google.gson.annotations.SerializedName

data class SULinkResponse(
    @SerializedName("link") val link: String?,
    @SerializedName("androidMinVersion") val androidMinVersion: Int?,
    @SerializedName("iosMinVersion") val iosMinVersion: String?,
    @SerializedName("googlePlayAnalytics") val suGooglePlayAnalytics: SUGooglePlayAnalytics?,
    @SerializedName("itunesConnectAnalytics") val suItunesConnectAnalytics: SUItunesConnectAnalytics?,
    @SerializedName("socialMetaTagInfo") val suSocialMetaTagInfo: SUSocialMetaTagInfo?
)
