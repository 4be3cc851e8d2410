/*
 * An id and type pair; because the fields are var, they can be changed after construction.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class BlockInformation(
    @SerializedName("id") var id: String,
    @SerializedName("type") var type: String,
)
