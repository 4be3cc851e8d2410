/*
 * True on success, or on a failure whose error code is NullResponseBody.
 */
package com.daltedex.stepup.network.beans

fun <T> Result<T>.isSuccessOrNullResponseBody(): Boolean =
    isSuccess || errorOrNull?.errorCode is ErrorCode.NullResponseBody
