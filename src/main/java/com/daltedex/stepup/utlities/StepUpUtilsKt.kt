@file:JvmName("StepUpUtilsKt")

package com.daltedex.stepup.utlities

import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.LinkedHashMap

/**
 * Parses a date string in UTC into a Date in the system time zone using the provided format pattern.
 *
 * @param dateStr The date string to parse.
 * @param formatPattern The pattern used to format the date string.
 * @return A Date object representing the parsed date, or null if the date string is blank.
 */
fun parseDate(dateStr: String, formatPattern: String): Date? {
	// Blank input gives null. Malformed input throws DateTimeParseException.
	val zonedDateTime = parseZonedDateTime(
		dateStr = dateStr,
		pattern = formatPattern,
	) ?: return null

	// A Date holds only an instant, so the result equals the instant parsed above whatever the
	// system zone.
	val systemDateTime = zonedDateTime.withZoneSameInstant(ZoneId.systemDefault())
	return Date.from(systemDateTime.toInstant())
}

/**
 * Parses a datetime string to a ZonedDateTime object.
 *
 * @param dateStr A string representing the datetime to be parsed.
 * @param pattern A string representing the pattern to be used while parsing the datetime.
 * @param zoneId The ID of time zone of the format.
 * @return A ZonedDateTime object representing the parsed datetime, or null if the datetime is blank.
 */
fun parseZonedDateTime(
	dateStr: String,
	pattern: String,
	zoneId: ZoneId = ZoneId.of("UTC")
): ZonedDateTime? {
	// Blank strings return null instead of failing to parse.
	if (dateStr.isBlank()) return null

	val formatter = DateTimeFormatter.ofPattern(pattern)

	return when {
		// An uppercase H selects date-time parsing, which reads the time in zoneId.
		// Patterns with only "hh" take the date-only branch.
		pattern.contains("H") -> {
			val localDateTime: LocalDateTime = LocalDateTime.parse(dateStr, formatter)
			localDateTime.atZone(zoneId)
		}

		else -> {
			// For example, "yyyy-MM-dd" input with zoneId UTC+2 gives midnight local, which is
			// 22:00 UTC the previous day.
			val localDate: LocalDate = LocalDate.parse(dateStr, formatter)
			localDate.atStartOfDay(zoneId)
		}
	}
}

/**
 * Parses a date string into a Date object at the start of day in the specified time zone.
 *
 * @param dateStr The date string to parse, in the format yyyy-MM-dd.
 * @param zoneId The time zone.
 * @return The Date object representing the parsed date at the start of day in the given zone.
 */
fun parseDateAtStartOfDay(dateStr: String, zoneId: ZoneId): Date {
	// The string must match yyyy-MM-dd, or DateTimeParseException is thrown.
	val localDate = LocalDate.parse(dateStr, StepUpUtils.getDateFormatter())
	return Date.from(localDate.atStartOfDay(zoneId).toInstant())
}

/**
 * Formats a Date object into a string representation of the date.
 *
 * @param date The Date object to be formatted.
 * @param formatter The date formatter to use for formatting.
 * @param id The time zone of the date being formatted.
 * @return The string representation of the date.
 */
fun formatDate(date: Date, formatter: DateTimeFormatter, id: ZoneId): String =
	date.toInstant()
		.atZone(id)
		.toLocalDate()
		.format(formatter)


/**
 * Groups a list of DailyStepInformation objects by a formatted date string, using the given date formatter.
 *
 * @param list The list of DailyStepInformation objects to group.
 * @param formatter The DateTimeFormatter to use for formatting the date Strings.
 * @param id The ID of the time zone to use for date-time computations.
 * @return A LinkedHashMap where the keys are formatted date Strings and the values are the
 * DailyStepInformation objects with the corresponding dates.
 */
fun groupByFormattedDate(
	list: List<DailyStepInformation>,
	formatter: DateTimeFormatter,
	id: ZoneId
): LinkedHashMap<String, DailyStepInformation?> {
	// Capacity is at least 16. When two entries share a formatted date, the later one wins but
	// keeps the first one's position in iteration order.
	val initialCapacity = if (list.size < 16) 16 else list.size
	return list.associateByTo(LinkedHashMap<String, DailyStepInformation?>(initialCapacity)) {
		formatDate(it.date, formatter, id)
	}
}
