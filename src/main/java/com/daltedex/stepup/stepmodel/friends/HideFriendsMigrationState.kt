/*
 * Gson-mapped progress of the hide-friends migration: whether it is done, how many prompts were
 * shown, the saved choice lists (JSON key "choices"), and a pending popup flag.
 */
package com.daltedex.stepup.stepmodel.friends

import com.google.gson.annotations.SerializedName

data class HideFriendsMigrationState(
  @SerializedName("done")                  val done: Boolean = false,
  @SerializedName("promptCount")           val promptCount: Int = 0,
  @SerializedName("choices")               val userChoices: HideFriendMigrateUserToTargetStates? = null,
  @SerializedName("newFeaturePopupPending") val newFeaturePopupPending: Boolean = false
)
