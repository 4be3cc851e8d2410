/*
 * A bare subtype of IllegalStateException; its message passes to the parent unchanged.
 */
package com.daltedex.stepup.exception

class InflatedStepsNotSetException(message: String) : IllegalStateException(message)
