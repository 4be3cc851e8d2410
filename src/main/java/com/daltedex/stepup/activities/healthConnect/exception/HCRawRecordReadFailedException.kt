/*
 * Wraps a failed read as an Exception, passing both the message and the nullable underlying cause
 * through.
 */
package com.daltedex.stepup.activities.healthConnect.exception

class HCRawRecordReadFailedException(
    message: String,
    cause: Throwable?
) : Exception(
    message,
    cause
)
