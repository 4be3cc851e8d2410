/*
 * Links one emoji to a list of user strings, with Gson naming both JSON keys.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class ReactionItem(
    @SerializedName("emoji") val emoji: String,
    @SerializedName("users") val users: List<String>
)
