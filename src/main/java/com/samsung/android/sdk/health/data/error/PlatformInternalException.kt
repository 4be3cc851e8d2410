/*
 * Subclass of HealthDataException that adds no members and passes code, message and cause straight
 * through.
 */
package com.samsung.android.sdk.health.data.error

import androidx.annotation.Keep

@Keep
class PlatformInternalException (
    errorCode: Int?,
    errorMessage: String,
    cause: Throwable? = null,
): HealthDataException(errorCode, errorMessage, cause)
