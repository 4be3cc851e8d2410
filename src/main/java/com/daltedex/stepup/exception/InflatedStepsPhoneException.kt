/*
 * Holds just a message and adds no behaviour to IllegalStateException.
 */
package com.daltedex.stepup.exception

class InflatedStepsPhoneException(message: String) : IllegalStateException(message)
