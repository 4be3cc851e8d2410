/*
 * Wraps the app's email sign-in and recovery-email endpoints as suspend calls that each go through
 * executeNetworkCall, turning a response into Result.success and any error into a failure built by
 * toFailureResult. The two PIN/OTP verification calls pass refreshOnUnauthorized as false, while
 * the other five pass true. After a verification fails, callers can hand its ErrorCode to one of
 * the report methods, which log it unless the status is 401. getErrorMessage turns an
 * ErrorResponse into user-facing text taken from the server's JSON body or from string resources.
 * The object keeps no state of its own.
 */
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
     * Starts the email flow for login or sign-up, sending the value from AppUtils.getAuthToken()
     * as the installation id.
     */
    suspend fun loginOrSignUpWithEmail(email: String) = executeNetworkCall(
        block = {
            NetworkModule.stepUpEndPoints.initiateEmailSignIn(
                installationId = AppUtils.getAuthToken(),
                request = InitiateEmailSignInRequest(email = email)
            )
        },
        onSuccess = { response -> Result.success(response) },
        onError = { e, errMsg, statusCode -> toFailureResult(e, errMsg, statusCode) },
        refreshOnUnauthorized = true
    )

    /**
     * Unlike the initiate step, no installation id is passed here; isSignUp is sent as checkNetworkAccounts.
     */
    suspend fun verifyEmailPin(email: String, pin: String, isSignUp: Boolean) = executeNetworkCall(
        block = {
            NetworkModule.stepUpEndPoints.completeEmailSignIn(
                checkNetworkAccounts = isSignUp,
                request       = CompleteEmailSignInRequest(email = email, pinCode = pin)
            )
        },
        onSuccess = { response -> Result.success(response) },
        onError = { e, errMsg, statusCode -> toFailureResult(e, errMsg, statusCode) },
        refreshOnUnauthorized = false
    )

    /**
     * Posts an empty request body, built from a zero-length byte array, with the same installation
     * id as the initiate step.
     */
    suspend fun postSignIn() = executeNetworkCall(
        block = {
            val payload = byteArrayOf().toRequestBody()
            NetworkModule.stepUpEndPoints.signInWithPayload(
                installationId = AppUtils.getAuthToken(),
                requestBody = payload
            )
        },
        onSuccess = { response -> Result.success(response) },
        onError = { e, msg, status -> toFailureResult(e, msg, status) },
        refreshOnUnauthorized = true
    )

    suspend fun getRecoveryEmail() = executeNetworkCall(
        block = {
            NetworkModule.stepUpEndPoints.getRecoveryEmail()
        },
        onSuccess = { response -> Result.success(response) },
        onError = { e, errMsg, statusCode -> toFailureResult(e, errMsg, statusCode) },
        refreshOnUnauthorized = true
    )

    /**
     * First half of recovery setup; verifyRecoveryEmailOtp sends the same address plus the code as
     * pinCode to complete it.
     */
    suspend fun addRecoveryEmail(email: String) = executeNetworkCall(
        block = {
            NetworkModule.stepUpEndPoints.initiateRecoverySetup(
                request = RecoveryEmailRequest(recoveryEmail = email)
            )
        },
        onSuccess = { response -> Result.success(response) },
        onError = { e, errMsg, statusCode -> toFailureResult(e, errMsg, statusCode) },
        refreshOnUnauthorized = true
    )

    suspend fun verifyRecoveryEmailOtp(email: String, otp: String) = executeNetworkCall(
        block = {
            NetworkModule.stepUpEndPoints.completeRecoverySetup(
                request = CompleteRecoverySetupRequest(recoveryEmail = email, pinCode = otp)
            )
        },
        onSuccess = { response -> Result.success(response) },
        onError = { e, errMsg, statusCode -> toFailureResult(e, errMsg, statusCode) },
        refreshOnUnauthorized = false
    )

    suspend fun removeRecoveryEmail() = executeNetworkCall(
        block = {
            NetworkModule.stepUpEndPoints.deleteRecoveryEmail()
        },
        onSuccess = { response -> Result.success(response) },
        onError = { e, errMsg, statusCode -> toFailureResult(e, errMsg, statusCode) },
        refreshOnUnauthorized = true
    )

    /**
     * A null errMsg becomes an empty string, while a null statusCode and throwable are passed on
     * unchanged, so the resulting ErrorCode.Failed may carry no code.
     */
    @JvmStatic
    fun toFailureResult(throwable: Exception?, errMsg: String?, statusCode: Int?): Result<Nothing> =
        Result.failure(ErrorCode.Failed(errMsg.orEmpty(), statusCode), throwable)

    suspend fun reportVerifyEmailPinErrorIfRequired(failed: ErrorCode.Failed?) {
        // Reporting needs both a Failed value and a status code; for example, code 500 with
        // errMessage "bad" is recorded under LoggingTag.LOGIN as "Found(500):bad".
        val code = failed?.code
        // 401 is not reported
        if (failed != null && code != null && code != 401) {
            // recordException runs on the IO dispatcher, and the calling coroutine stays suspended
            // until it returns.
            withContext(Dispatchers.IO) {
                val exception = IllegalStateException("Verify otp error")
                val message = "Found($code):${failed.errMessage}"
                recordException(LoggingTag.LOGIN, exception, message, true, null)
            }
        }
    }

    suspend fun reportVerifyRecoveryEmailOtpErrorIfRequired(errorCode: ErrorCode) {
        // The safe cast yields a null code for any ErrorCode other than Failed, so only Failed
        // values with a non-401 code are recorded, using the same message format as the PIN
        // report.
        val code = (errorCode as? ErrorCode.Failed)?.code
        if (errorCode is ErrorCode.Failed && code != null && code != 401) {
            withContext(Dispatchers.IO) {
                val exception = IllegalStateException("Verify recovery otp error")
                val message = "Found($code):${errorCode.errMessage}"
                recordException(LoggingTag.LOGIN, exception, message, true, null)
            }
        }
    }

    fun getErrorMessage(context: Context, networkResponse: ErrorResponse): String {
        return when (val errorCode = networkResponse.errorCode) {
            is ErrorCode.NoInternet -> context.getString(R.string.no_internet_connection)
            is ErrorCode.Failed -> {
                // Prefers the "error" field of the JSON body, then "message"
                val gsonMessage = runCatching {
                    // Text that is not a JSON object, or a matched field whose asString throws, is
                    // caught by runCatching and leads to the internal_error fallback.
                    val json: JsonObject = JsonParser.parseString(errorCode.errMessage).asJsonObject
                    when {
                        // A field that is present but holds JSON null is skipped, so
                        // {"error":null,"message":"Bad pin"} yields "Bad pin".
                        json.has("error") && json["error"] !is JsonNull -> json["error"].asString
                        json.has("message") && json["message"] !is JsonNull -> json["message"].asString
                        else -> null
                    }
                }.onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
                // Reached when neither field holds a usable value or the body cannot be read as an
                // object; cancellation is the only failure rethrown instead of being mapped here.
                gsonMessage ?: context.getString(R.string.internal_error)
            }
            else -> context.getString(R.string.internal_error)
        }
    }
}
