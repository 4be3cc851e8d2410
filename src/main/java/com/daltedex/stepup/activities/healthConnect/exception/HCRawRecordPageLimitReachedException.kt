/*
 * An IllegalStateException subtype that carries only a message and no cause.
 */
package com.daltedex.stepup.activities.healthConnect.exception

class HCRawRecordPageLimitReachedException(message: String) :
    IllegalStateException(message)
