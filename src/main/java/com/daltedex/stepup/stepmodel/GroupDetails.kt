/*
 * Gson model of a group's settings. Each property is nullable and bound to a fixed @SerializedName
 * key, so renaming a Kotlin property leaves the JSON unchanged.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

/**
 * canEditMemberChat is read from the JSON key canAllowMemberChat, not from a key with the same
 * name.
 */
data class GroupDetails(
    @SerializedName("taunt")
    val isTauntEnabled: Boolean?,
    @SerializedName("chat")
    val isChatEnabled: Boolean?,
    @SerializedName("name")
    val groupName: String?,
    @SerializedName("mysteryMode")
    val isMysteryModeEnabled: Boolean?,
    @SerializedName("canAllowMemberChat")
    val canEditMemberChat: Boolean? = null,
    @SerializedName("custom")
    val custom: CustomDateRangeSettings? = null,
    @SerializedName("goal")
    val groupGoalSettings: GroupGoalSettings? = null,
)
