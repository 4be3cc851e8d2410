/*
 * Holds one raw step-count record whose times are strings read with AppModule.dateTimeFormatter.
 * The start date is parsed once at construction, epoch millis are parsed on each call in the
 * caller's zone, and toJson hands the record to AppModule.gson.
 */
package com.daltedex.stepup.stepmodel

import com.daltedex.stepup.AppModule
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

data class HCRawRecord(
    val startTime: String,
    val endTime: String,
    val startTimeZone: String,
    val origin: String,
    val method: Int,
    val stepCount: Long,
) {
    fun recordingMethodLabel(): String {
        return when (this.method) {
            0 -> "unknown"
            1 -> "actively recorded"
            2 -> "automatic"
            3 -> "manual"
            else -> method.toString()
        }
    }

    @Transient
    val startLocalDate: LocalDate =
        LocalDateTime.parse(this.startTime, AppModule.dateTimeFormatter).toLocalDate()

    // Returns Long.MIN_VALUE when the start time cannot be parsed.
    fun startTimeEpochMillis(zoneId: ZoneId): Long {
        return runCatching {
            LocalDateTime
                .parse(this.startTime, AppModule.dateTimeFormatter)
                .atZone(zoneId)
                .toInstant()
                .toEpochMilli()
        }.getOrElse {
            Long.MIN_VALUE
        }
    }

    fun toJson(): String {
        return AppModule.gson.toJson(this)
    }

}
