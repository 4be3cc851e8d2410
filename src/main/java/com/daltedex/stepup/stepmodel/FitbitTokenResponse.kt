/*
 * Fitbit token reply with JSON-style field names; expires_in counts seconds.
 */
package com.daltedex.stepup.stepmodel

data class FitbitTokenResponse(
    val access_token: String,
    val refresh_token: String,
    val user_id: String,
    val expires_in: Long,
    val token_type: String,
    val scope: String
)
