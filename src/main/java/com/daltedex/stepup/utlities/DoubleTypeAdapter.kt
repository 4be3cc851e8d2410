/*
 * Reads a nullable Double from JSON for Gson, accepting numbers, numeric strings and null, and
 * writes null or the number back.
 */
package com.daltedex.stepup.utlities

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter: TypeAdapter<Double?>() {
    override fun read(reader: JsonReader): Double? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> {
                val stringValue = reader.nextString()
                // Blank or non-numeric strings such as "abc" read as null instead of throwing,
                // while "3.5" reads as 3.5.
                if (stringValue.isBlank()) null else stringValue.toDoubleOrNull()
            }
            JsonToken.NUMBER -> reader.nextDouble()
            else -> {
                // Skip unexpected token types
                reader.skipValue()
                null
            }
        }
    }

    override fun write(writer: JsonWriter, value: Double?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value)
        }
    }
}
