/*
 * Waits three seconds, then uses the sign-in provider to decide whether the login token needs
 * refreshing, and if so asks UserRepository to refresh it or log out. A logged-out result posts
 * true to loggedOutEvent, cancellation is rethrown, and any other exception is recorded under the
 * LOGIN tag.
 */
package com.daltedex.stepup.activities

import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.postEvent
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

internal class RefreshTokenIfRequiredBlock(
    private val provider: String,
    private val viewModel: MainActivityViewModel,
) {
    suspend fun run() {
        try {
            delay(3.seconds)
            var shouldRefreshToken = false

            // Only "fb" and "google" can set the flag; any other provider leaves it false, so no
            // refresh happens.
            when (provider) {
                "fb" -> {
                    val accessToken = AccessToken.getCurrentAccessToken()
                    shouldRefreshToken = accessToken == null || accessToken.isExpired
                }

                "google" -> {
                    val googleAccount =
                        GoogleSignIn.getLastSignedInAccount(
                            AppModule.applicationContext
                        )
                    // For Google, only a missing last signed-in account triggers a refresh; expiry
                    // is not checked here.
                    shouldRefreshToken = googleAccount == null
                }
            }

            if (shouldRefreshToken) {
                UserRepository.shared.refreshLoginTokenOrLogout()
            }

            // Debug-only log, prefixed with "D:"
            if (AppModule.isDebugLoggingEnabled()) {
                logInfo(
                    tag = LoggingTag.LOGIN,
                    message = "D:" + "refreshTokenIfRequired:refreshToken:$shouldRefreshToken"
                )
            }
        } catch (e: UserRepository.LoggedOutException) {
            logInfo(
                tag = LoggingTag.LOGIN,
                message = "loggedOutException $e"
            )
            viewModel.loggedOutEvent.postValue(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            recordException(
                LoggingTag.LOGIN,
                e,
                "refreshTokenIfRequired1",
                setCrashlyticsUserId = true
            )
        }
    }
}
