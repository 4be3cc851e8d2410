/*
 * Plain reply that carries a message or an error, both of which may be null.
 */
package com.daltedex.stepup.stepmodel.email

data class GenericEmailAuthResponse(
    val message: String?,
    val error: String?
)
