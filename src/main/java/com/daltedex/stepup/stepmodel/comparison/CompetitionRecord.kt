/*
 * Holds one competition entry whose date comes in as text under the JSON key "date" and is parsed
 * into a Date only when asked.
 */
package com.daltedex.stepup.stepmodel.comparison

import com.google.gson.annotations.SerializedName
import com.daltedex.stepup.utlities.getAppLocale
import java.text.SimpleDateFormat
import java.util.Date

data class CompetitionRecord(
    @SerializedName("date") val dateString: String?,
    val result: String?
) {
    fun getDate(): Date? {
        if (dateString.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat("yyyy-MM-dd", getAppLocale()).parse(dateString)
        } catch (e: Exception) {
            // A null, empty or unreadable date string gives null instead of an exception, so
            // callers cannot tell a missing date from a bad one.
            null
        }
    }
}
