package com.daltedex.stepup.utlities

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.daltedex.stepup.AppModule
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Reading always uses AppModule.dateTimeFormatter, while writing uses the formatter passed in, so
 * the two must produce compatible text for a value to survive a write and read back.
 */
class DateTypeAdapter(private val formatter: DateTimeFormatter, private val zoneId: ZoneId) : TypeAdapter<Date>() {
    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val dateStr = reader.nextString()
        // An empty string is read as null, the same as a JSON null.
        return if (dateStr.isNullOrEmpty()) {
            null
        } else {
            // A date-time is tried first. A date-only value becomes midnight in zoneId. If both
            // parses fail, the date-only parse exception propagates to Gson.
            try {
                // Try to parse as LocalDateTime first
                val localDateTime = LocalDateTime.parse(dateStr, AppModule.dateTimeFormatter)
                Date.from(localDateTime.atZone(zoneId).toInstant())
            } catch (e: DateTimeParseException) {
                // If parsing as LocalDateTime fails, try parsing as LocalDate
                val localDate = LocalDate.parse(dateStr, AppModule.dateTimeFormatter)
                Date.from(localDate.atStartOfDay(zoneId).toInstant())
            }
        }
    }

    override fun write(writer: JsonWriter, date: Date?) {
        if (date == null) {
            writer.nullValue()
        } else {
            // The value is written as local time in zoneId, with no offset in the output.
            val dateTimeStr = LocalDateTime.ofInstant(Instant.ofEpochMilli(date.time), zoneId).format(formatter)
            writer.value(dateTimeStr)
        }
    }
}
