/*
 * Holds the parsed result of a hide migration: a status string plus one count per outcome, each
 * left null when the JSON omits it.
 */
package com.daltedex.stepup.stepmodel.friends

import com.google.gson.annotations.SerializedName

data class HideMigrationResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("botsMoved") val botsMoved: Int? = null,
    @SerializedName("unhidden") val unhidden: Int? = null,
    @SerializedName("unfriended") val unfriended: Int? = null,
    @SerializedName("blocked") val blocked: Int? = null,
    @SerializedName("dropped") val dropped: Int? = null
)
