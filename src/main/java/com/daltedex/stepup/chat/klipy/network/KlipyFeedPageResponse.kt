/*
 * One page of media results; hasNext is nullable, so callers must decide what an absent flag
 * means.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName
import com.daltedex.stepup.network.thirdparty.ThirdPartyStrictJson

@ThirdPartyStrictJson
internal data class KlipyFeedPageResponse(
    @SerializedName("data") val data: List<KlipyMediaResponse>?,
    @SerializedName("has_next") val hasNext: Boolean?,
)
