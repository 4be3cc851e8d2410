/*
 * Base unchecked exception whose message reads "code: message"; a null code prints as "null".
 */
package com.samsung.android.sdk.health.data.error

import androidx.annotation.Keep

@Keep
open class HealthDataException(
    val errorCode: Int?,
    val errorMessage: String,
    cause: Throwable? = null,
) : RuntimeException("$errorCode: $errorMessage", cause)
