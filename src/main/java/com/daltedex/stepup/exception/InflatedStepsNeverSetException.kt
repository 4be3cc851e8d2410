/*
 * An IllegalStateException subclass with nothing beyond the message it receives.
 */
package com.daltedex.stepup.exception

class InflatedStepsNeverSetException(message: String) : IllegalStateException(message)
