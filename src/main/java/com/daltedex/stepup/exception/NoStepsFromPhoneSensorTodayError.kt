/*
 * Despite the Error suffix, it extends IllegalStateException and so is caught as an Exception.
 */
package com.daltedex.stepup.exception

class NoStepsFromPhoneSensorTodayError(message: String) : IllegalStateException(message)
