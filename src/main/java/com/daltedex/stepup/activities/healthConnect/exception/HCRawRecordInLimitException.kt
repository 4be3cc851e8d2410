/*
 * An IllegalStateException subtype that carries only a message and no cause.
 */
package com.daltedex.stepup.activities.healthConnect.exception

class HCRawRecordInLimitException(message: String) :
    IllegalStateException(message)
