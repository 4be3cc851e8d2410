/*
 * Request body serialized with a single JSON field named type.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

class SubscriptionRequestBody(
    @SerializedName("type")
    val type: String
)
