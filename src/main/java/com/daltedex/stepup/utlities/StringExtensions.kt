/*
 * Converts strings: a year-month-day text to a Date at local midnight, a name to uppercase
 * initials, and text to and from a per-character XOR with a repeating private key wrapped in
 * Base64, where decodeBase64Xor undoes encodeBase64Xor.
 */
package com.daltedex.stepup.utlities

import android.util.Base64
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import java.text.BreakIterator
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

fun parseDate(date: String): Date {
    val zoneId = ZoneId.systemDefault() // Use the system's default zone
    // Midnight in the device's zone, so the same text maps to different instants on devices in
    // different zones.
    val instant = LocalDate.parse(date)
        .atStartOfDay(zoneId)
        .toInstant()

    return Date.from(instant)
}

fun wordInitials(maxWordInitials: Int, name: String?): String {
    return try {
        if (name.isNullOrBlank() || maxWordInitials <= 0) return ""

        // Runs of spaces yield no words, so "  mary  ann lee" with a limit of 2 gives "MA"; tabs
        // are not treated as separators.
        val words = name.trim().split(" ").filter { it.isNotBlank() }
        val limit = minOf(maxWordInitials, words.size)

        buildString {
            for (i in 0 until limit) {
                val word = words[i]
                // Take the first grapheme cluster of the word
                val iterator = AppModule.threadLocalBreakIterator.get()
                // first() and next() bound the first grapheme cluster, so an emoji or a letter
                // with combining accents stays whole; with no iterator on this thread the word
                // adds nothing.
                val firstGrapheme = if (iterator != null) {
                    iterator.setText(word)
                    val start = iterator.first()
                    val end = iterator.next()
                    if (end != BreakIterator.DONE) word.substring(start, end) else ""
                } else ""

                append(firstGrapheme.uppercase(Locale.ROOT))
            }
        }
    } catch (e: Exception) {
        recordException(LoggingTag.APP, e, "name:$name" + "maxWordInitials:$maxWordInitials", true, null)
        ""
    }
}

private const val XOR_KEY = "fitbit_secret"

fun encodeBase64Xor(plain: String): String {
    // Index i uses key character i modulo the key length, so XORing twice with the same key at the
    // same index restores the text.
    val xored = plain.mapIndexed { i, c -> c.toInt() xor XOR_KEY[i % XOR_KEY.length].toInt() }
    val xorString = xored.joinToString("") { it.toChar().toString() }
    val bytes = xorString.toByteArray(Charsets.UTF_8)
    return Base64.encodeToString(bytes, Base64.DEFAULT)
}

fun decodeBase64Xor(encoded: String): String {
    val bytes = Base64.decode(encoded, Base64.DEFAULT)
    val xorString = String(bytes)
    val decoded = xorString.mapIndexed { i, c -> c.code xor XOR_KEY[i % XOR_KEY.length].code }
    val decodedString = decoded.joinToString("") { it.toChar().toString() }
    return decodedString
}
