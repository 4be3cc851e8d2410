/*
 * Helpers that join two optional strings and check email syntax; for example, (" a ", "  ") gives
 * "a".
 */
package com.daltedex.stepup.core

import android.util.Patterns

fun joinNonBlankTrimmed(first: String?, second: String?): String =
    listOfNotNull(first, second)
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .joinToString(" ")

fun isValidEmail(email: String): Boolean {
    return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
