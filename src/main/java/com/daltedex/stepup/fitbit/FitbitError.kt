/*
 * Holds one error entry's type string and its message text.
 */
package com.daltedex.stepup.fitbit

data class FitbitError(
    val errorType: String,
    val message: String
)
