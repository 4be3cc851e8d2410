/*
 * Turns an integer status code into a readable name for log messages, and codes with no listed
 * name, such as 12, fall back to their decimal text.
 */
package com.daltedex.stepup.repositories

/**
 * GoogleFitnessService.subscribe calls this only for nonzero availability codes, so the SUCCESS
 * branch is not reached from that caller.
 */
inline fun getErrorString(errorCode: Int): String = when (errorCode) {
    99 -> "UNFINISHED"
    1500 -> "DRIVE_EXTERNAL_STORAGE_REQUIRED"
    -1 -> "UNKNOWN"
    0 -> "SUCCESS"
    1 -> "SERVICE_MISSING"
    2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
    3 -> "SERVICE_DISABLED"
    4 -> "SIGN_IN_REQUIRED"
    5 -> "INVALID_ACCOUNT"
    6 -> "RESOLUTION_REQUIRED"
    7 -> "NETWORK_ERROR"
    8 -> "INTERNAL_ERROR"
    9 -> "SERVICE_INVALID"
    10 -> "DEVELOPER_ERROR"
    11 -> "LICENSE_CHECK_FAILED"
    13 -> "CANCELED"
    14 -> "TIMEOUT"
    15 -> "INTERRUPTED"
    16 -> "API_UNAVAILABLE"
    17 -> "SIGN_IN_FAILED"
    18 -> "SERVICE_UPDATING"
    19 -> "SERVICE_MISSING_PERMISSION"
    20 -> "RESTRICTED_PROFILE"
    21 -> "API_VERSION_UPDATE_REQUIRED"
    22 -> "RESOLUTION_ACTIVITY_NOT_FOUND"
    23 -> "API_DISABLED"
    24 -> "API_DISABLED_FOR_CONNECTION"
    25 -> "API_INSTALL_REQUIRED"
    else -> errorCode.toString()
}
