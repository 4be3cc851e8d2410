/*
 * Gson shape of one hidden user. Every field is nullable and defaults to null, so keys missing
 * from the JSON stay null.
 */
package com.daltedex.stepup.stepmodel.friends

import com.google.gson.annotations.SerializedName

data class HiddenUserInfo(
  @SerializedName("id")        val id: String? = null,
  @SerializedName("type")      val type: String? = null,
  @SerializedName("firstName") val firstName: String? = null,
  @SerializedName("lastName")  val lastName: String? = null,
  @SerializedName("isFriend")  val isFriend: Boolean? = null
)
