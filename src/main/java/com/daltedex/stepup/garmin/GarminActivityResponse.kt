/*
 * Gson-mapped response holding an id, nullable status, registration and deregistration time
 * strings, a permissions flag and an optional list of ActivityEntry records.
 */
package com.daltedex.stepup.garmin

import com.google.gson.annotations.SerializedName

data class GarminActivityResponse(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String?,
    @SerializedName("registrationTime") val registrationTime: String?,
    @SerializedName("deregistrationTime") val deregistrationTime: String?,
    @SerializedName("permissions") val permissions: Boolean?,
    @SerializedName("activity") val activity: List<ActivityEntry>?
)
