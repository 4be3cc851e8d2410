/*
 * Gson shape of the inner categories object; an absent "categories" key leaves the list null.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName
import com.daltedex.stepup.network.thirdparty.ThirdPartyStrictJson

@ThirdPartyStrictJson
internal data class KlipyCategoriesPageResponse(
    @SerializedName("categories") val categories: List<KlipyCategoryResponse>?,
)
