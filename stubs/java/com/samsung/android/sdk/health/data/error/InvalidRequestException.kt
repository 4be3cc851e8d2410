// Stand-in for the Samsung Health Data SDK: the error for a request the SDK refuses.
package com.samsung.android.sdk.health.data.error

class InvalidRequestException(errorCode: Int?, errorMessage: String) : HealthDataException(errorCode, errorMessage)
