/*
 * Declares an exception with no message or fields, told apart only by its class.
 */
package com.daltedex.stepup.repositories

class PlayServiceAvailabilityException : Exception()
