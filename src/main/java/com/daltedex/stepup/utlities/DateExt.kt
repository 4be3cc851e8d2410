/*
 * Converts between epoch numbers, java.time values, java.util.Date and display strings, mostly
 * through top-level and extension functions. Functions that take an epoch Long treat any value at
 * or below 9999999999 as seconds and multiply it by 1000 before building an Instant. Several
 * display formatters pick one of two patterns through isCountryNotExcluded(). Failures in ISO
 * parsing and relative formatting go to recordException and end in null or an empty string rather
 * than an exception.
 */
package com.daltedex.stepup.utlities

import android.content.Context
import android.text.format.DateFormat
import android.widget.DatePicker
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * Returns null for null or blank input. A string that Instant.parse accepts is moved to the system
 * zone, but the ISO_DATE_TIME fallback keeps the offset or zone written in the string, so the two
 * paths can return different zones for the same moment.
 */
fun parseIso8601(date: String?): ZonedDateTime? {
    if (date.isNullOrBlank()) return null
    return try {
        Instant.parse(date).atZone(ZoneId.systemDefault())
    } catch (e: Exception) {
        try {
            ZonedDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
        } catch (fallbackError: Exception) {
            recordException(LoggingTag.APP, e, "Failed to parse ISO 8601 date: $date", true, null)
            null
        }
    }
}

fun formatShortDate(localDate: LocalDate): String {
    val locale = getAppLocale()
    // Day comes before month when isCountryNotExcluded() is true and after it otherwise; month
    // names come from the app locale.
    val formatter = DateTimeFormatter.ofPattern(if (isCountryNotExcluded()) "d MMM" else "MMM d", locale)
    return localDate.format(formatter)
}

fun formatDateWithPatterns(date: Date, pattern1: String, pattern2: String): String {
    val locale = getAppLocale()
    // A new SimpleDateFormat is built on each call, with pattern1 used when isCountryNotExcluded()
    // is true and pattern2 otherwise.
    val pattern = if (isCountryNotExcluded()) pattern1 else pattern2
    return SimpleDateFormat(pattern, locale).format(date)
}

fun formatEpochMillis(
    epochMillis: Long,
    zoneId: ZoneId = ZoneId.systemDefault(),
    dateOnly: Boolean = true
): String {
    val pattern = if (dateOnly) "yyyy-MM-dd" else "yyyy-MM-dd'T'HH:mm:ss.SSS"
    // For example, 1700000000 is read as seconds and becomes 1700000000000 ms, while 1700000000000
    // is used as it is; zero and negative values are also multiplied.
    val logTime = if (epochMillis > 9999999999L) { epochMillis } else { epochMillis * 1000L }
    val instant = Instant.ofEpochMilli(logTime).atZone(zoneId)
    // If ofPattern throws IllegalArgumentException, the error is recorded and ISO_LOCAL_DATE is
    // used, which prints the date only.
    val formatter = try {
        DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
    } catch (e: IllegalArgumentException) {
        recordException(LoggingTag.APP, e, "$epochMillis $pattern $zoneId", true, null)
        DateTimeFormatter.ISO_LOCAL_DATE
    }
    return formatter.format(instant)
}

/**
 * Branches are tried in order against the device's current date: same day gives the time, the day
 * before gives the yesterday string, 2 to 7 days back gives the short weekday name, and anything
 * else gives a numeric date. For example, a time 8 days back skips the weekday branch and prints
 * dd/MM/yyyy or MM/dd/yyyy. Any exception is recorded and yields an empty string.
 */
fun formatRelativeTime(dateTime: LocalDateTime, context: Context): String {
    val now = LocalDateTime.now()
    return try {
        when {
            // Today
            dateTime.toLocalDate() == now.toLocalDate() -> {
                dateTime.format(DateTimeFormatter.ofPattern(
                    if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a", // 24 hour format or AM/PM
                    getAppLocale()
                ))
            }
            // Yesterday
            dateTime.toLocalDate() == now.toLocalDate().minusDays(1).atStartOfDay().toLocalDate() -> {
                context.getString(R.string.yesterday)
            }
            // Days of the week
            ChronoUnit.DAYS.between(dateTime.toLocalDate(), now.toLocalDate()).toInt() in 2..7 -> {
                dateTime.dayOfWeek.getDisplayName(TextStyle.SHORT, getAppLocale())
            }
            // Older
            else -> {
                dateTime.format(if (isCountryNotExcluded())
                    // UK date format
                    DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.getDefault())
                else
                    // US date format
                    DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault()))
            }
        }
    } catch (e: Exception) {
        recordException(LoggingTag.APP, e, "$dateTime $now ${e.message}", true, null)
        ""
    }
}

// Epoch Long to period

fun Long.epochMillisToLocalDate(zoneId: ZoneId): LocalDate {
    // Applies the same seconds-or-milliseconds rule as formatEpochMillis; the resulting calendar
    // date depends on zoneId, so one epoch can land on different days in different zones.
    val milli = if (this > 9999999999L) { this } else { this * 1000L }
    return Instant.ofEpochMilli(milli)
        .atZone(zoneId)
        .toLocalDate()
}

fun Long.epochMillisToLocalDateSystem(): LocalDate =
    epochMillisToLocalDate(ZoneId.systemDefault())

fun Long.epochMillisToLocalDateTime(zoneId: ZoneId): LocalDateTime {
    val milli = if (this > 9999999999L) { this } else { this * 1000L }
    return Instant.ofEpochMilli(milli)
        .atZone(zoneId)
        .toLocalDateTime()
}

fun Long.epochMillisToLocalDateTimeSystem(): LocalDateTime =
    epochMillisToLocalDateTime(ZoneId.systemDefault())

fun Long.epochMillisToZonedDateTime(zoneId: ZoneId): ZonedDateTime {
    val milli = if (this > 9999999999L) { this } else { this * 1000L }
    return Instant.ofEpochMilli(milli)
        .atZone(zoneId)
}

fun Long.epochMillisToDate(): Date {
    // Applies the same seconds rule before building a Date, which carries no zone.
    val milli = if (this > 9999999999L) { this } else { this * 1000L }
    return Date(milli)
}

// Period to period

fun LocalDate.localDateToDate(zoneId: ZoneId): Date =
    Date.from(this.atStartOfDay(zoneId).toInstant())

/**
 * Gives midnight at the start of this date in the system zone.
 */
fun LocalDate.localDateToDateSystem(): Date =
    localDateToDate(ZoneId.systemDefault())

// Period to Epoch Long

fun LocalDate.localDateToEpochMillis(zoneId: ZoneId): Long =
    atStartOfDay(zoneId).toInstant().toEpochMilli()

fun ZonedDateTime.zonedDateTimeToEpochMillis(): Long =
    toInstant().toEpochMilli()

fun LocalDate.localDateToEpochMillisSystem(): Long =
    localDateToEpochMillis(ZoneId.systemDefault())

// DatePicker to period

fun DatePicker.toLocalDate(): LocalDate =
    LocalDate.of(year, month + 1, dayOfMonth)

// Date to LocalDate

fun Date.toLocalDate(zoneId: ZoneId): LocalDate =
    this
        .toInstant()
        .atZone(zoneId)
        .toLocalDate()

// Date to String

fun Date.dateToIsoString(): String =
    toInstant()
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
        .toString()

/**
 * Parses the whole string with [pattern] in the default zone; throws ParseException when it does
 * not match.
 */
fun String.parseToDate(pattern: String): Date =
    SimpleDateFormat(pattern, Locale.US).parse(this) ?: throw java.text.ParseException(this, 0)
