/*
 * Bridges the Facebook token-refresh callback into a suspended coroutine by resuming it once, with
 * a success holding the token or a failure holding an error code, the exception type name and the
 * exception. Both callbacks check whether the continuation is already completed, so any later call
 * is ignored.
 */
package com.daltedex.stepup.user

import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FacebookTokenRefreshCallback(
    private val continuation: CancellableContinuation<Result<AccessToken?>>
) : AccessToken.AccessTokenRefreshCallback {
    override fun OnTokenRefreshFailed(exception: FacebookException?) {
        // Resuming a completed or cancelled continuation again would throw, so this returns early.
        if (continuation.isCompleted) return
        val isAuth = exception is FacebookAuthorizationException
        val exceptionType = when {
            isAuth -> "FacebookAuthorizationException"
            exception is FacebookGraphResponseException -> "FacebookGraphResponseException"
            else -> "FacebookException"
        }
        val noToken = exception?.message?.contains("No current access token to refresh") == true
        // The first flag is true only when the error is neither an authorization failure nor a
        // missing-token message; for example, a graph response error gives true.
        continuation.resume(
            Result.failure(
                ErrorCode.TokenRefreshFailed(
                    !isAuth && !noToken,
                    "OnTokenRefreshFailed",
                    exceptionType
                ),
                exception
            )
        )
    }

    override fun OnTokenRefreshed(accessToken: AccessToken?) {
        if (continuation.isCompleted) return
        continuation.resume(Result.success(accessToken))
    }
}
