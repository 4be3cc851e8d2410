/*
 * Gson model of the UTM source, medium and campaign fields; any may be null.
 */
package com.daltedex.stepup.beans.deeplink

import com.google.gson.annotations.SerializedName

data class SUGooglePlayAnalytics(
    @SerializedName("utmSource") val utmSource: String?,
    @SerializedName("utmMedium") val utmMedium: String?,
    @SerializedName("utmCampaign") val utmCampaign: String?
)
