/*
 * Keeps Fitbit tokens in AppModule's shared preferences, writing each token through
 * encodeBase64Xor and reading it back through decodeBase64Xor, along with the issue time and
 * lifetime in milliseconds. refreshAccessTokenIfNeeded checks that age, calls the supplied refresh
 * function with the stored refresh token when it is due, saves the new pair through
 * storeTokensSecurely, then returns getAccessToken's result.
 */
package com.daltedex.stepup.stepmodel

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.utlities.decodeBase64Xor
import com.daltedex.stepup.utlities.encodeBase64Xor

class FitbitTokenManager {

    companion object {
        private const val ACCESS_TOKEN = "fitbit_access_token"
        private const val REFRESH_TOKEN = "fitbit_refresh_token"
        const val ACCESS_TOKEN_ISSUED_AT = "fitbit_access_token_issued_at"
        const val EXPIRES_IN = "fitbit_expires_in"
        /**
         * Refresh starts this long before the nominal expiry, so a lifetime of five hours or less
         * counts as expired as soon as it is stored.
         */
        private const val REFRESH_THRESHOLD_MILLIS = 5L * 60 * 60 * 1000 // 5 hours
    }

    private fun isAccessTokenExpired(): Boolean {
        val issuedAt = AppModule.stepCounterSharedPreferences.getLong(ACCESS_TOKEN_ISSUED_AT, 0L)
        val expiresIn = AppModule.stepCounterSharedPreferences.getLong(EXPIRES_IN, 0L)

        val now = System.currentTimeMillis()
        logInfo(
            LoggingTag.APP,
            "issuedAt: $issuedAt, expiresIn: $expiresIn, now: $now"
        )

        // An 8-hour token (28,800,000 ms) is due once 3 hours have passed; with nothing stored,
        // both values read 0 and the check is true.
        return (now - issuedAt) >= (expiresIn - REFRESH_THRESHOLD_MILLIS)
    }

    fun getAccessToken(): String? {
        // A missing key and a value that fails to decode both give null.
        val encoded = AppModule.stepCounterSharedPreferences.getString(ACCESS_TOKEN, null) ?: return null
        return try {
            decodeBase64Xor(encoded)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun refreshAccessTokenIfNeeded(
        force: Boolean = false,
        refreshTokenFunc: suspend (String) -> FitbitTokenResponse
    ): String? {
        // force skips the age check; with no stored refresh token the method returns null without
        // calling refreshTokenFunc.
        if (force || isAccessTokenExpired()) {
            // 1) Grab & decode our *stored* refresh token
            val storedBase64 = AppModule.stepCounterSharedPreferences.getString(REFRESH_TOKEN, null) ?: return null
            val storedRefreshPlain = decodeBase64Xor(storedBase64)

            // 2) Request a new token pair with the stored refresh token
            val tokenResponse = refreshTokenFunc(storedRefreshPlain)

            // 3) Store the new access_token and refresh_token
            storeTokensSecurely(
                tokenResponse.access_token,
                tokenResponse.refresh_token,
                tokenResponse.expires_in
            )
        }

        // 4) Return the (possibly refreshed) access token
        return getAccessToken()
    }


    fun storeTokensSecurely(accessToken: String, refreshToken: String, expiresInSeconds: Long) {
        val app = AppModule.application
        AppModule.stepCounterSharedPreferences.edit()
            .putString(ACCESS_TOKEN, encodeBase64Xor(accessToken))
            .putString(REFRESH_TOKEN, encodeBase64Xor(refreshToken))
            .putLong(ACCESS_TOKEN_ISSUED_AT, System.currentTimeMillis())
            .putLong(EXPIRES_IN, expiresInSeconds * 1000)
            .commit()
        logInfo(LoggingTag.APP, "Tokens stored securely")
    }

    fun clearStoredTokens() {
        val app = AppModule.application
        AppModule.stepCounterSharedPreferences.edit()
            .remove(ACCESS_TOKEN)
            .remove(REFRESH_TOKEN)
            .remove(ACCESS_TOKEN_ISSUED_AT)
            .remove(EXPIRES_IN)
            .apply()
        logInfo(LoggingTag.APP, "Fitbit tokens cleared from secure storage")
    }
}
