/*
 * Mutable holder of a typed result, HTTP status, raw body and extra string.
 */
package com.daltedex.stepup.stepmodel

class ServerResult<T>(var result: T, var httpStatus: Int, var rawResponse: String, var additionalParam: String)
