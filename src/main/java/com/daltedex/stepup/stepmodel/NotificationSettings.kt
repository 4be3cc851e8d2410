/*
 * Holds notification preferences mapped to JSON by Gson, each key fixed by SerializedName to the
 * property's current name, so renaming a property keeps its key. All fields are nullable and
 * default to null, so an instance can carry only some settings.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class NotificationSettings(
    @SerializedName("dailyStepsGoal") val dailyStepsGoal: Int? = null,
    @SerializedName("notificationsEnabled") val notificationsEnabled: Boolean? = null,
    @SerializedName("directMessageNotificationsEnabled") val directMessageNotificationsEnabled: Boolean? = null,
    @SerializedName("directMessageRequestsEnabled") val directMessageRequestsEnabled: Boolean? = null,
    @SerializedName("groupMessageNotificationsEnabled") val groupMessageNotificationsEnabled: Boolean? = null,
    @SerializedName("dailyGoalNotificationsEnabled") val dailyGoalNotificationsEnabled: Boolean? = null,
    @SerializedName("achievementNotificationsEnabled") val achievementNotificationsEnabled: Boolean? = null,
    @SerializedName("passingFriendNotificationsEnabled") val passingFriendNotificationsEnabled: Boolean? = null,
    @SerializedName("otherNotificationsEnabled") val otherNotificationsEnabled: Boolean? = null,
    @SerializedName("chatReactionsNotificationsEnabled") val chatReactionsNotificationsEnabled: Boolean? = null,
    @SerializedName("streakMode") val streakMode: String? = null
)
