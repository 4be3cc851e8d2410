/*
 * Holds date-time helpers. formatTime converts an ISO date-time to the device's zone and prints
 * only its time, and getDateFormatter supplies a yyyy-MM-dd pattern.
 */
package com.daltedex.stepup.utlities

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * StepUpUtils object class to provide some util methods.
 */

object StepUpUtils {

    fun formatTime(dateTimeStr: String, is24HourFormat: Boolean): String {
        val zonedDateTime = ZonedDateTime.parse(dateTimeStr, DateTimeFormatter.ISO_DATE_TIME)
        val systemZone = zonedDateTime.withZoneSameInstant(ZoneId.systemDefault())
        // "hh:mm a" yields 12-hour time with an AM/PM marker, while "HH:mm" yields 00 to 23.
        val timeFormatter = DateTimeFormatter.ofPattern(if (is24HourFormat) "HH:mm" else "hh:mm a")
        return systemZone.format(timeFormatter)
    }

    fun getDateFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
}
