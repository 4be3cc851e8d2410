/*
 * Wraps the id of a newly created group, read from the groupId JSON key.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class GroupCreatedInformation(@SerializedName("groupId") val groupId: String)
