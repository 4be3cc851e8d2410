/*
 * Wraps a response whose summary field is kept untyped as Any.
 */
package com.daltedex.stepup.fitbit

data class FitbitDailyActivityResponse(
    val summary: Any
)
