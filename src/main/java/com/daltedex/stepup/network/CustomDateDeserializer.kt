/*
 * A Gson deserializer that turns JSON strings in second-precision ISO-like local form into Date
 * values, wrapping parse errors as JsonParseException.
 */
package com.daltedex.stepup.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomDateDeserializer : JsonDeserializer<Date?> {
    /**
     * No time zone is set, so parsed values are read in the device's default zone.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date? {
        val dateString: String? = json?.asString
        try {
            // parse(String) only needs a matching prefix, so any trailing text after the seconds
            // is ignored rather than rejected.
            return dateFormat.parse(dateString)
        } catch (e: ParseException) {
            throw JsonParseException("Error parsing date: $dateString", e)
        }
    }
}
