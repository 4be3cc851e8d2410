/*
 * Wraps Retrofit calls into Result values. callForList and callForUnitOnce both run through
 * executeNetworkCall, which checks connectivity, runs the block and sends non-2xx responses and
 * thrown HttpExceptions to handleHttpException. That function reads the error body and asks
 * mapHttpErrorCodeToErrorCode for a known ErrorCode, falling back to the caller's onError. A 401
 * with refresh enabled triggers a token refresh before the failure is returned. callForUnit adds
 * retries around callForUnitOnce, and logNetworkFailure logs the final result.
 */
package com.daltedex.stepup.core

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.user.UserRepository
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response

/** Runs [block] and wraps the response body in a [Result]; errors are logged here. */
suspend fun <T : Any> callForList(
    tag: String,
    block: suspend () -> Response<T>,
): Result<T> =
    executeNetworkCall<T, T>(
        block = block,
        onSuccess = { body -> Result.success(body) },
        onError = { throwable, errorBody, statusCode ->
            Result.failure(ErrorResponse(ErrorCode.Failed(errorBody ?: "$tag failed", statusCode), throwable))
        },
        refreshOnUnauthorized = true
    ).also { result -> logNetworkFailure(tag, result) }

/**
 * Retries server (5xx) and I/O failures up to [maxRetries] times, one second apart.
 * Errors logged here.
 */
suspend fun <T : Any> callForUnit(
    tag: String,
    maxRetries: Int,
    block: suspend () -> Response<T>,
): Result<Unit> {
    var retries = maxRetries
    // The first attempt is outside the loop, so maxRetries = 2 allows at most three calls and
    // maxRetries = 0 exactly one.
    var lastResult = callForUnitOnce(tag, block)

    while (retries > 0) {
        // A success ends the loop immediately.
        val last = lastResult.errorOrNull ?: break
        val code = (last.errorCode as? ErrorCode.Failed)?.code
        val shouldRetry = when {
            // A Failed code decides: 503 retries, 404 does not. A Failed built by onError from a
            // thrown exception has a null code, so the exception type decides instead, and
            // NoInternet has neither.
            code != null -> code >= 500
            else -> last.exception is IOException
        }
        if (!shouldRetry) break

        delay(1000L)
        lastResult = callForUnitOnce(tag, block)
        retries--
    }

    // Only the final result is logged; failed attempts that were retried are not.
    return lastResult.also { logNetworkFailure(tag, it) }
}

/** Single attempt; a missing response body counts as success. */
suspend fun <T : Any> callForUnitOnce(
    tag: String,
    block: suspend () -> Response<T>,
): Result<Unit> {
    val result = executeNetworkCall<T, Unit>(
        block = block,
        onSuccess = { _: T -> Result.success(Unit) },
        onError = { throwable, errorBody, statusCode ->
            Result.failure(ErrorResponse(ErrorCode.Failed(errorBody ?: "$tag failed", statusCode), throwable))
        },
        refreshOnUnauthorized = true
    )
    // An empty 2xx body comes back from executeNetworkCall as a NullResponseBody failure; this is
    // where the doc's "missing body counts as success" is applied.
    if (result.isSuccessOrNullResponseBody()) {
        return Result.success(Unit)
    }
    return result
}

/**
 * Shared Retrofit execution. Map HTTP failures via [onError] or [mapHttpErrorCodeToErrorCode].
 */
suspend fun <T : Any, R : Any> executeNetworkCall(
    block: suspend () -> Response<T>,
    onSuccess: (body: T) -> Result<R>,
    onError: (throwable: Exception, errorBody: String?, statusCode: Int?) -> Result<R>,
    refreshOnUnauthorized: Boolean
): Result<R> {
    // When offline, block is never called and onError is bypassed, so callers always see
    // NoInternet.
    if (!NetworkModule.isNetworkAvailable()) {
        return Result.failure(ErrorResponse(ErrorCode.NoInternet))
    }
    return try {
        val response = block()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                onSuccess(body)
            } else {
                // For example, a 204 reply lands here with its status code.
                Result.failure(
                    ErrorCode.NullResponseBody("Response body is null", response.code())
                )
            }
        } else {
            // Wrapping the response lets non-2xx replies share the thrown-exception path, but here
            // the caller's refresh flag is honoured.
            handleHttpException(HttpException(response), onError, refreshOnUnauthorized)
        }
    } catch (ce: CancellationException) {
        // Cancellation must be rethrown before the generic catch, or a cancelled coroutine would
        // turn into a failure Result.
        throw ce
    } catch (e: HttpException) {
        // An HttpException thrown by block always uses refresh = true, whatever the parameter
        // says.
        handleHttpException(e, onError, true)
    } catch (e: Exception) {
        onError(e, null, null)
    }
}

/** Known status codes map to an [ErrorCode]; anything else goes to [onError]. */
suspend fun <R : Any> handleHttpException(
    exception: HttpException,
    onError: (throwable: Exception, errorBody: String?, statusCode: Int?) -> Result<R>,
    refreshOnUnauthorized: Boolean,
): Result<R> {
    val errorCode = exception.code()
    // If reading the error body throws, it becomes null, and the callers' onError then falls back
    // to "$tag failed".
    val errorBody = try {
        exception.response()?.errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    // A mapped code wins, so onError only sees unlisted statuses such as 418 or 501.
    return mapHttpErrorCodeToErrorCode(
        errorCode,
        errorBody,
        refreshOnUnauthorized
    )?.let { mapped ->
        Result.failure(
            ErrorResponse(mapped, exception)
        )
    } ?: onError(exception, errorBody, errorCode)
}

fun logNetworkFailure(tag: String, result: Result<*>) {
    val err = result.errorOrNull ?: return
    val code = (err.errorCode as? ErrorCode.Failed)?.code
    val ex = err.exception
    when {
        // Only 5xx failures that carry an exception are recorded; everything else, NoInternet
        // included, is an info log.
        code != null && code >= 500 && ex != null ->
            recordException(LoggingTag.APP, ex, "$tag:$code ${ex.message}", true, null)
        else ->
            logInfo(LoggingTag.APP, "$tag failed: ${err.errorCode}")
    }
}

suspend fun mapHttpErrorCodeToErrorCode(
    statusCode: Int,
    message: String?,
    refreshOnUnauthorized: Boolean
): ErrorCode? {
    // For listed codes with no body, the message is therefore "" rather than the callers' "$tag
    // failed".
    val msg = message.orEmpty()
    return when (statusCode) {
        801 -> {
            ErrorCode.NoInternet
        }

        800 -> {
            ErrorCode.AbortOnClient("800:Abort on client")
        }

        401 -> {
            if (refreshOnUnauthorized) {
                try {
                    // Failures of the refresh are swallowed, except cancellation. The original
                    // request is not repeated, so the caller still gets a 401.
                    UserRepository.shared.refreshLoginTokenOrLogout()
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    // still reported as 401 below
                }
            }
            ErrorCode.Failed(msg, 401)
        }

        // Unlisted statuses return null, which hands them to the caller's onError.
        400, 403, 404, 408, 429, 500, 502, 503, 504 -> {
            ErrorCode.Failed(msg, statusCode)
        }

        else -> null
    }
}
