/*
 * A Gson body that pairs a first name, email and free-text content with OS, app and device
 * details; every field is a required non-null String.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class DeleteAccountFeedbackRequest(
    @SerializedName("firstName")     val firstName: String,
    @SerializedName("email")         val email: String,
    @SerializedName("content")       val content: String,
    @SerializedName("osVersion")     val osVersion: String,
    @SerializedName("os")            val os: String,
    @SerializedName("appVersion")    val appVersion: String,
    @SerializedName("appBuild")      val appBuild: String,
    @SerializedName("deviceModel")   val deviceModel: String,
    @SerializedName("installationId") val installationId: String,
)
