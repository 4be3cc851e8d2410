/*
 * Describes a user group that Gson binds from JSON; the "id" and "mysteryMode" keys fill groupId
 * and isMysteryModeEnabled.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

data class UserGroup(
    @SerializedName("id") val groupId: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("mysteryMode") val isMysteryModeEnabled: Boolean? = null,
    @SerializedName("goal") val goal: Int? = null
)
