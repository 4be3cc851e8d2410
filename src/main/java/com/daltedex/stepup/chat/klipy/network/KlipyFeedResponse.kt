/*
 * Feed reply envelope; the page sits under the JSON "data" key and may be null.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName
import com.daltedex.stepup.network.thirdparty.ThirdPartyStrictJson

@ThirdPartyStrictJson
internal data class KlipyFeedResponse(
    @SerializedName("data") val data: KlipyFeedPageResponse?,
)
