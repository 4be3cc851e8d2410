/*
 * Categories reply envelope; toCategories treats a null data the same as an empty list.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.gson.annotations.SerializedName
import com.daltedex.stepup.network.thirdparty.ThirdPartyStrictJson

@ThirdPartyStrictJson
internal data class KlipyCategoriesResponse(
    @SerializedName("data") val data: KlipyCategoriesPageResponse?,
)
