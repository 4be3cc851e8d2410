/*
 * Holds either a value or an ErrorResponse and is built only through the companion factories;
 * success is judged solely by errorOrNull being null.
 */
package com.daltedex.stepup.network.beans

class Result<out T> private constructor(
    val dataOrNull: T? = null,
    val errorOrNull: ErrorResponse? = null
) {
    /**
     * Throws NullPointerException on a failure, or on a success built with null data, so check
     * isSuccess first.
     */
    val data: T get() = dataOrNull!!
    val error: ErrorResponse get() = errorOrNull!!
    val isFailed: Boolean get() = errorOrNull != null
    val isSuccess: Boolean get() = errorOrNull == null

    /**
     * Re-types a failure for another result type; calling it on a success throws.
     */
    fun <B> transformFailureType(): Result<B> {
        return failure(error)
    }

    companion object {
        fun <T> success(data: T): Result<T> {
            return Result(dataOrNull = data)
        }

        fun <T> failure(errorCode: ErrorCode): Result<T> {
            return failure(ErrorResponse(errorCode))
        }

        fun <T> failure(errorCode: ErrorCode, ex: Exception?): Result<T> {
            return failure(ErrorResponse(errorCode, ex))
        }

        fun <T> failure(errorResponse: ErrorResponse): Result<T> {
            return Result(errorOrNull = errorResponse)
        }
    }
}
