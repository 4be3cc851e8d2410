package com.daltedex.stepup.repositories

import android.content.Context
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.email.CompleteEmailSignInRequest
import com.daltedex.stepup.stepmodel.email.CompleteRecoverySetupRequest
import com.daltedex.stepup.stepmodel.email.InitiateEmailSignInRequest
import com.daltedex.stepup.stepmodel.email.RecoveryEmailRequest
import com.daltedex.stepup.utlities.AppUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

object EmailLoginRepository {

    /**
     * Yields only the matchingAccounts field of the response, not the whole response.
     */
    suspend fun loginOrSignUpWithEmail(email: String) = executeNetworkCall(
        call = {
            NetworkModule.stepUpEndPoints.initiateEmailSignIn(
                authToken = AppUtils.getAuthToken(),
                request = InitiateEmailSignInRequest(email = email)
            )
        },
        processor = { response -> response.matchingAccounts },
        errorProcessor = { statusCode, errMsg -> toFailureResult(null, errMsg, statusCode) },
        ignoreTaskCancellation = true
    )

    /**
     * Unlike the initiate step, no auth token is passed here; isSignUp is sent as shouldSignUp.
     */
    suspend fun verifyEmailPin(email: String, pin: String, isSignUp: Boolean) = executeNetworkCall(
        call = {
            NetworkModule.stepUpEndPoints.completeEmailSignIn(
                shouldSignUp  = isSignUp,
                request       = CompleteEmailSignInRequest(email = email, pin = pin)
            )
        },
        processor = { response -> response },
        errorProcessor = { statusCode, errMsg -> toFailureResult(null, errMsg, statusCode) },
        ignoreTaskCancellation = false
    )

    suspend fun postSignIn() = executeNetworkCall(
        call = {
            val payload = byteArrayOf().toRequestBody()
            NetworkModule.stepUpEndPoints.signInWithPayload(
                authToken = AppUtils.getAuthToken(),
                request = payload
            )
        },
        processor = { response -> response },
        errorProcessor = { status, msg -> toFailureResult(null, msg, status) },
        ignoreTaskCancellation = true
    )

    suspend fun getRecoveryEmail() = executeNetworkCall(
        call = {
            NetworkModule.stepUpEndPoints.getRecoveryEmail()
        },
        processor = { response -> response.recoveryEmail },
        errorProcessor = { statusCode, errMsg -> toFailureResult(null, errMsg, statusCode) },
        ignoreTaskCancellation = true
    )

    suspend fun addRecoveryEmail(email: String) = executeNetworkCall(
        call = {
            NetworkModule.stepUpEndPoints.initiateRecoverySetup(
                body = RecoveryEmailRequest(recoveryEmail = email)
            )
        },
        processor = { response -> response },
        errorProcessor = { statusCode, errMsg -> toFailureResult(null, errMsg, statusCode) },
        ignoreTaskCancellation = true
    )

    suspend fun verifyRecoveryEmailOtp(email: String, otp: String) = executeNetworkCall(
        call = {
            NetworkModule.stepUpEndPoints.completeRecoverySetup(
                body = CompleteRecoverySetupRequest(recoveryEmail = email, otp = otp)
            )
        },
        processor = { response -> response },
        errorProcessor = { statusCode, errMsg -> toFailureResult(null, errMsg, statusCode) },
        ignoreTaskCancellation = false
    )

    suspend fun removeRecoveryEmail() = executeNetworkCall(
        call = {
            NetworkModule.stepUpEndPoints.deleteRecoveryEmail()
        },
        processor = { response -> response },
        errorProcessor = { statusCode, errMsg -> toFailureResult(null, errMsg, statusCode) },
        ignoreTaskCancellation = true
    )

    fun toFailureResult(throwable: Exception?, errMsg: String?, statusCode: Int?) =
        Result.failure(ErrorCode.Failed(errMsg.orEmpty(), statusCode), throwable)

    /**
     * Nothing is recorded for a null argument or for a Failed with no status code.
     */
    suspend fun reportVerifyEmailPinErrorIfRequired(failed: ErrorCode.Failed?) {
        val code = failed?.code
        // 401 is not reported
        if (failed != null && code != null && code != 401) {
            // Recording runs on the IO dispatcher, and the caller suspends until it returns.
            withContext(Dispatchers.IO) {
                val exception = IllegalStateException("Verify otp error")
                val message = "Found($code):${failed.errMessage}"
                recordException(LoggingTag.LOGIN, exception, message, true, null)
            }
        }
    }

    suspend fun reportVerifyRecoveryEmailOtpErrorIfRequired(errorCode: ErrorCode) {
        // Only Failed codes can be reported; NoInternet and every other kind are dropped.
        val code = (errorCode as? ErrorCode.Failed)?.code
        if (errorCode is ErrorCode.Failed && code != null && code != 401) {
            withContext(Dispatchers.IO) {
                val exception = IllegalStateException("Verify recovery otp error")
                val message = "Found($code):${errorCode.errMessage}"
                recordException(LoggingTag.LOGIN, exception, message, true, null)
            }
        }
    }

    /**
     * Maps any ErrorResponse to user-facing text and never returns null.
     */
    fun getErrorMessage(context: Context, networkResponse: ErrorResponse): String {
        return when (val errorCode = networkResponse.errorCode) {
            is ErrorCode.NoInternet -> context.getString(R.string.no_internet_connection)
            is ErrorCode.Failed -> {
                // Prefers the "error" field of the JSON body, then "message"
                val gsonMessage = runCatching {
                    // parseString or asJsonObject throws when the body is not a JSON object;
                    // runCatching turns that into null, so internal_error is shown instead.
                    // Cancellation is rethrown rather than turned into a fallback message.
                    val json: JsonObject = JsonParser.parseString(errorCode.errMessage).asJsonObject
                    when {
                        // A null "error" falls through to "message", so
                        // {"error":null,"message":"Bad pin"} gives "Bad pin". A non-primitive
                        // "error" makes asString throw, and "message" is then never tried.
                        json.has("error") && json["error"] !is JsonNull -> json["error"].asString
                        json.has("message") && json["message"] !is JsonNull -> json["message"].asString
                        else -> null
                    }
                }.onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
                gsonMessage ?: context.getString(R.string.internal_error)
            }
            else -> context.getString(R.string.internal_error)
        }
    }
}
