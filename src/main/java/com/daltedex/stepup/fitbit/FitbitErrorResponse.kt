/*
 * Groups the error entries of an error response into one list.
 */
package com.daltedex.stepup.fitbit

data class FitbitErrorResponse(
    val errors: List<FitbitError>
)
