/*
 * Streak record that round-trips through JSON using the shared lenient Gson instance.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule

data class StreakInfo(
    val type: StreakType,
    val streakValue: Int,
    val streakDateString: String
) {
    fun toJson(): String = AppModule.gsonLenient.toJson(this)

    companion object {
        fun from(json: String?): StreakInfo? {
            // Null, empty or whitespace-only input yields null instead of reaching Gson.
            if (json.isNullOrBlank()) {
                return null
            }
            return AppModule.gsonLenient.fromJson(json, TypeToken.get(StreakInfo::class.java))
        }
    }
}
