/*
 * Holds a Fitbit token scope; isConnected is fixed at true, and hashCode and toString include it
 * with the scope.
 */
package com.daltedex.stepup.repositories

data class FitbitConnectionDetails(
    val tokenScope: String
) {
    val isConnected: Boolean = true

    override fun hashCode(): Int = isConnected.hashCode() * 31 + tokenScope.hashCode()

    override fun toString(): String =
        "FitbitConnectionDetails(isConnected=$isConnected, tokenScope=$tokenScope)"
}
