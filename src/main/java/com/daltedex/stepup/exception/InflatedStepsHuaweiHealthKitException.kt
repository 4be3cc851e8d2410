/*
 * Carries a message only, and its own class lets handlers separate it.
 */
package com.daltedex.stepup.exception

class InflatedStepsHuaweiHealthKitException(message: String) : IllegalStateException(message)
