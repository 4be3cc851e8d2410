/*
 * IllegalStateException subtype that requires a message and adds nothing else.
 */
package com.daltedex.stepup.foregroundService

class StepSensorNotAvailableException(message: String) : IllegalStateException(message)
