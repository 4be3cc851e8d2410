/*
 * Carries one non-null group name, serialized by Gson under the key "name".
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

class GroupNameInformation(
    @SerializedName("name")
    val name: String,
)
