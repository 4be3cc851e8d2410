package com.daltedex.stepup.network.beans

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id") val userId: String,
    @SerializedName("type") val type: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("profilePictureUrl") val profilePictureUrl: String? = null
) {
    // Kept outside the constructor, so it takes no part in equals, hashCode, toString or copy
    @SerializedName("role")
    var role: String? = null
}
