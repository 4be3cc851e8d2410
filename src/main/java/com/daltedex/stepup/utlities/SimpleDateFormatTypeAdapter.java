/*
 * Converts java.util.Date values to and from JSON strings for Gson. It uses either a supplied
 * SimpleDateFormat or one built on each call from a pattern and a time zone id. JSON null and
 * empty strings read as null, and a null Date is written as JSON null.
 */
package com.daltedex.stepup.Utlities;

import com.daltedex.stepup.utlities.StorageUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class SimpleDateFormatTypeAdapter extends TypeAdapter<java.util.Date> {
    private String stringFormat; // In format such as "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    private String timeZoneCode;
    private java.text.SimpleDateFormat dateFormat;

    /**
     * Each constructor sets only one of the two configurations. Read and write prefer dateFormat
     * when it is present, so the same supplied instance serves every call.
     */
    public SimpleDateFormatTypeAdapter (java.text.SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public SimpleDateFormatTypeAdapter (String stringFormat, String timeZoneCode) {
        this.stringFormat = stringFormat;
        this.timeZoneCode = timeZoneCode;
    }

    @Override
    public java.util.Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String dateString = in.nextString();
        if (dateString == null || dateString.isEmpty()) {
            return null;
        }

        SimpleDateFormat simpleDateFormat;
        if (dateFormat != null) {
            simpleDateFormat = dateFormat;
        } else {
            simpleDateFormat = new SimpleDateFormat(stringFormat);
            TimeZone tz = TimeZone.getTimeZone(timeZoneCode);
            simpleDateFormat.setTimeZone(tz);
        }

        // Fall back to a date-only format if the primary one fails
        java.util.Date toReturn = StorageUtils.getDateFromString(dateString, simpleDateFormat);
        // The date-only retry uses timeZoneCode, or the supplied format's zone when there is none. If the retry also fails, null is returned.
        if (toReturn == null) {
            simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
            TimeZone tz = timeZoneCode != null ? TimeZone.getTimeZone(timeZoneCode) : dateFormat.getTimeZone();
            simpleDateFormat.setTimeZone(tz);
        }

        // If the first parse succeeded, the format was not replaced, so the string is parsed again
        // with the primary format. Otherwise this is the date-only attempt, and a string holding
        // just year, month and day parses as midnight in the chosen zone.
        return StorageUtils.getDateFromString(dateString, simpleDateFormat);
    }

    @Override
    public void write(JsonWriter out, java.util.Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        SimpleDateFormat simpleDateFormat;
        if (dateFormat != null) {
            simpleDateFormat = dateFormat;
        } else {
            simpleDateFormat = new SimpleDateFormat(stringFormat);
            TimeZone tz = TimeZone.getTimeZone(timeZoneCode);
            simpleDateFormat.setTimeZone(tz);
        }

        // Output always uses the primary format; the date-only fallback applies only when reading.
        String dateFormatAsString = StorageUtils.getTimeString(value, simpleDateFormat);
        out.value(dateFormatAsString);
    }
}
