/*
 * Pairs an ErrorCode with the exception that caused it, if any.
 */
package com.daltedex.stepup.network.beans

class ErrorResponse(
    val errorCode: ErrorCode,
    val exception: Exception? = null,
)
