/*
 * Uses the same JSON keys as GroupDetails except canAllowMemberChat. Every field defaults to null,
 * so callers pass only the settings they change.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class GroupSettingsUpdate(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("taunt")
    val isTauntEnabled: Boolean? = null,
    @SerializedName("chat")
    val isChatEnabled: Boolean? = null,
    @SerializedName("mysteryMode")
    val isMysteryModeEnabled: Boolean? = null,
    @SerializedName("custom")
    val custom: CustomDateRangeSettings? = null,
    @SerializedName("goal")
    val groupGoalSettings: GroupGoalSettings? = null,
)
