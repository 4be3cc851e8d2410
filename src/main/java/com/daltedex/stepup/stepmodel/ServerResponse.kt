/*
 * Immutable pair of an integer status code and a response body string.
 */
package com.daltedex.stepup.stepmodel

class ServerResponse(val statusCode: Int, val content: String)
